/*
 * Lists the animation clip sets found among the assets, loads a set when its button is pressed,
 * and plays its clips in a centred player. init builds one button per clip-set asset and clicks
 * the last one. That listener loads the set through ClipFactory, lists one button per clip, and
 * plays the first clip; each clip button then plays its own clip. layoutCreated places a skin
 * background and the player in playerContainer, whose geometry the reflection form exposes. draw
 * keeps the player at the container's centre.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

import lorvario.animation.v2.Clip$Set;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.NinePatchImage;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorvario.animation.v2.Clip;
import lorvario.animation.v2.impl.ClipFactory;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.animation.v2.PlayerGdxAdapter;
import lorvario.common.gdx.api.SystemApi;
import lorvario.common.gdx.scenes.scene2d.ui.components.ReflectionFormComponent;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.layout.Layout;

@Layout
public class AnimationsScreen extends ScreenStage {
    static final String COMMON_PREFIX_ANDROID = "atlases/";
    static final String COMMON_PREFIX_DESKTOP = "assets/atlases/";
    static final String COMMON_SUFFIX = ".clip.";

    Clip clip;

    @Autowired
    public ClipFactory clipFactory;

    Clip$Set clipSet;

    @Autowired
    public Table clipSetsTable;

    @Autowired
    public Table clipsTable;

    @Autowired
    public ReflectionFormComponent<Group> parentControl;

    @Autowired
    public PlayerGdxAdapter player;

    @Autowired
    public SystemApi systemApi;

    /**
     * The prefix is chosen once, at construction: asset paths start with atlases/ on Android and
     * assets/atlases/ elsewhere. It is cut off the path to form the clip set ids.
     */
    String commonPrefix = GdxHelper.isAndroid() ? COMMON_PREFIX_ANDROID : COMMON_PREFIX_DESKTOP;
    public Stack playerContainer = new Stack();

    ClickListener clipButtonListener = new ClickListener() {
        @Override
        public void click(Actor actor, float x, float y) {
            // The button's text is the clip id, so it serves as the lookup key into the current
            // set.
            String clipId = ((TextButton) actor).getText().toString();
            clip = clipSet.clips.get(clipId);
            player.play(clip);
        }
    };

    ClickListener clipSetButtonListener = new ClickListener() {
        @Override
        public void click(Actor actor, float x, float y) {
            String clipSetId = ((TextButton) actor).getText().toString();
            // clipSet is replaced before the clip buttons are created, and every clip button looks
            // up its clip in whichever set is current.
            clipSet = clipFactory.call(clipSetId);
            clipsTable.clear();
            clipsTable.defaults().d().e().i(4);
            for (Clip clip : clipSet.clips) {
                TextButton b = gdxFactory.createTextButton(clip.id);
                b.setClickListener(clipButtonListener);
                clipsTable.row();
                clipsTable.add(b);
            }

            player.play(clipSet.clips.get(0));
        }
    };

    @Override
    public void init() {
        super.init();
        // Names the playerContainer properties the form works with: position, size, scale,
        // rotation, origin and the transform flag.
        parentControl.fieldNames = new String[]{"x", "y", "width", "height", "scaleX", "scaleY",
                "rotation", "originX", "originY", "transform"};
        parentControl.link(playerContainer);

        //load clip set list
        List<FileHandle> assets = gdxHub.gdxFactory.getAssets();
        List<FileHandle> filtered = new ArrayList<FileHandle>();
        for (FileHandle asset : assets) {
            String path = asset.g();
            if (path.startsWith(commonPrefix)) {
                // An indexOf greater than zero requires .clip. to appear somewhere after the first
                // character, not only at the very start.
                if (path.indexOf(COMMON_SUFFIX) > 0) {
                    filtered.add(asset);
                }
            }
        }
        Collections.sort(filtered, GdxHelper.FILE_HANDLE_PATH_COMPARATOR);

        clipSetsTable.clear();
        clipSetsTable.defaults().d().e().i(4);
        TextButton last = null;
        for (FileHandle fileHandle : filtered) {
            String fileId = fileHandle.g().substring(commonPrefix.length());
            // Keeps the text between the prefix and the first .clip., so on desktop
            // assets/atlases/hero.clip.xml gives hero.
            fileId = fileId.substring(0, fileId.indexOf(COMMON_SUFFIX));
            last = gdxFactory.createTextButton(fileId);
            last.setClickListener(clipSetButtonListener);
            clipSetsTable.row();
            clipSetsTable.add(last);
        }

        // Loads the last listed clip set as if its button were pressed. Nothing is loaded when no
        // asset matches.
        if (last != null) {
            last.click(1, 1);
        }
    }

    @Override
    public void layoutCreated(Object layoutObject) {
        playerContainer.invalidateHierarchy();
        super.layoutCreated(layoutObject);

        WindowStyle ws = gdxFactory.getDefaultSkin().getStyle(WindowStyle.class);
        NinePatchImage imag = new NinePatchImage(ws.background);
        playerContainer.addActor(imag);

        // The player is added after the background, so it is drawn on top of it.
        playerContainer.addActor(player);

        GdxHelper.center(player);
    }

    @Override
    public void draw() {
        // Reads player.parent, so it relies on layoutCreated having added the player to
        // playerContainer. Every frame, x and y are set to half the container's size, so a
        // container 400 wide puts player.x at 200, even after the form resizes it.
        if (player.x != player.parent.width / 2) {
            player.x = player.parent.width / 2;
        }
        if (player.y != player.parent.height / 2) {
            player.y = player.parent.height / 2;
        }

        super.draw();
    }


}
