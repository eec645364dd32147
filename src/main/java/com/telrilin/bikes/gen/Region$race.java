package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the race atlas */
public enum Region$race implements RegionAssetDescriptor {
    /**
     * Ids 286 to 360. Each "-" becomes "_" and "-9" becomes "_PATCH", e.g. race_progress_PATCH is
     * "race-progress-9".
     */
    a_small("a-small","286"),
    a("a","287"),
    b_small("b-small","288"),
    b("b","289"),
    btn_nitro_pressed("btn-nitro-pressed","290"),
    btn_nitro_used("btn-nitro-used","291"),
    btn_nitro("btn-nitro","292"),
    c_small("c-small","293"),
    c("c","294"),
    d_small("d-small","295"),
    d("d","296"),
    dashboard("dashboard","297"),
    dist("dist","298"),
    dot_bg("dot-bg","299"),
    dot("dot","300"),
    e_small("e-small","301"),
    e("e","302"),
    f_small("f-small","303"),
    f("f","304"),
    fence("fence","305"),
    finish("finish","306"),
    g_small("g-small","307"),
    g("g","308"),
    gas_highlight("gas-highlight","309"),
    gas("gas","310"),
    gear_bg_large("gear-bg-large","311"),
    gear_bg_small("gear-bg-small","312"),
    gear_large("gear-large","313"),
    gear_small("gear-small","314"),
    /**
     * Upper-case paths keep their case, since lookups are by the exact string.
     */
    GOOD_LAUNCH("GOOD-LAUNCH","315"),
    GOOD_SHIFT("GOOD-SHIFT","316"),
    handle_highlight("handle-highlight","317"),
    kmh_off("kmh-off","318"),
    kmh("kmh","319"),
    LATE_SHIFT("LATE-SHIFT","320"),
    light_green("light-green","321"),
    light_red("light-red","322"),
    light_yellow("light-yellow","323"),
    lights("lights","324"),
    mph_off("mph-off","325"),
    mph("mph","326"),
    nitro_1("nitro-1","327"),
    nitro_2("nitro-2","328"),
    nitro_3("nitro-3","329"),
    nitro_4("nitro-4","330"),
    nitro_bg("nitro-bg","331"),
    nitro_highlight("nitro-highlight","332"),
    /**
     * The path "OVER REV" holds a space, folded to "_" in the name; copy the string, not the name.
     */
    OVER_REV("OVER REV","333"),
    PERFECT_LAUNCH("PERFECT-LAUNCH","334"),
    PERFECT_SHIFT("PERFECT-SHIFT","335"),
    player_dot_shadow("player-dot-shadow","336"),
    player_dot("player-dot","337"),
    race_progress_PATCH("race-progress-9","338"),
    result_color("result-color","339"),
    rpm_glow("rpm-glow","340"),
    rpm("rpm","341"),
    scale_glow("scale-glow","342"),
    scale("scale","343"),
    seg_small("seg-small","344"),
    seg("seg","345"),
    shift_handle("shift-handle","346"),
    shift_indicator_small("shift-indicator-small","347"),
    shift_indicator("shift-indicator","348"),
    text_you_lose("text-you-lose","349"),
    text_you_win("text-you-win","350"),
    tick_center_off_PATCH("tick-center-off-9","351"),
    tick_center_on_PATCH("tick-center-on-9","352"),
    tick_left_off_PATCH("tick-left-off-9","353"),
    tick_left_on_PATCH("tick-left-on-9","354"),
    tick_right_off_PATCH("tick-right-off-9","355"),
    tick_right_on_PATCH("tick-right-on-9","356"),
    wheelspin_bg("wheelspin-bg","357"),
    wheelspin("wheelspin","358"),
    YOU_LOSE("YOU-LOSE","359"),
    YOU_WIN("YOU-WIN","360"),
    ;
    /**
     * Set after all the constants, so the constructor cannot read it.
     */
    final static Atlas atlas = Atlas.race;
    final String region;
    final String id;
    private Region$race(String region, String id){
      this.region = region;
      this.id = id;
    }
    /** Atlas of region to get */
    @Override
    public final String get(){
      return atlas.atlas;
    }
    /** Id of region in atlas */
    @Override
    public final String id(){
      return id;
    }
    /** Custom param for region */
    @Override
    public final com.badlogic.gdx.a.c param(){
      return null;
    }
    /** String path to region */
    @Override
    public final String region(){
      return region;
    }
    /** Type of region*/
    @Override
    public final Class type(){
      return atlas.type();
    }
  }
