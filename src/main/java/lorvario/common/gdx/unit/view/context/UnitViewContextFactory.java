/*
 * Builds UnitViews from UnitViewDef beans held in an IContext and takes them apart again.
 * createBean derives a bean name from the unit's id, fetches the definition, takes a view from the
 * renderer pool, fills its four renderer lists from name strings, and, when the definition asks
 * for it, attaches a pooled or newly made animation set to the unit and plays it. destroyUnitView
 * strips the view's actors, stops their animation sets and returns them to the animation factory's
 * pool keyed by set id, then puts the view back into the renderer pool. setContext must be called
 * before createBean.
 */
package lorvario.common.gdx.unit.view.context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lorvario.common.gdx.animation.GdxAnimationFactory;
import lorvario.common.gdx.animation.GdxAnimationSet;
import lorvario.common.gdx.animation.LayerHelper;
import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitBindable;
import lorvario.common.gdx.unit.view.ActorComponent;
import lorvario.common.gdx.unit.view.RendererOrder;
import lorvario.common.gdx.unit.view.UnitRenderer;
import lorvario.common.gdx.unit.view.UnitRendererPool;
import lorvario.common.gdx.unit.view.UnitView;
import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.IBeanFactory;

@Bean
public class UnitViewContextFactory implements IContextAware, IBeanFactory<UnitView, Unit> {

    public IContext context;

    @Autowired
    public GdxAnimationFactory gdxAnimationFactory;

    /**
     * Bean name is prefix + unit id + suffix; with prefix "unit." and the default suffix, id orc
     * gives "unit.orc_".
     */
    public String prefix = "";

    public String suffix = "_";

    /**
     * Animation set id is unit id + this suffix, so with the default id orc gives "orc_".
     */
    public String animationSetSuffix = "_";

    public LayerHelper layerHelper;

    /**
     * Reused for every name built, so each use first clears it with setLength(0).
     */
    private final StringBuilder stringBuilder = new StringBuilder();

    private final HashMap<String, String[]> tokensMap = new HashMap<String, String[]>();

    @Autowired
    public UnitRendererPool pool;

    @Override
    public void setContext(IContext context) {
        this.context = context;
    }

    @Override
    public UnitView createBean(Unit unit) {
        UnitView view = null;
        String viewId = getViewId(unit);
        // An empty or missing id is an error rather than a silent skip.
        if (StringHelper.isEmpty(viewId)) {
            throw new RuntimeException("Unit id not set for unit: " + unit);
        }

        stringBuilder.setLength(0);
        String beanName = stringBuilder.append(prefix).append(viewId).append(suffix).toString();
        // With no definition the method returns null, which callers treat as a unit without a
        // view.
        if (context.containsBean(beanName)) {

            UnitViewDef def = (UnitViewDef) context.getBean(beanName);

            view = pool.get(UnitView.class);
            view.setUnit(unit);
            view.setRenderersPool(pool);

            // Lists are added in draw order, and within each list renderers keep the order of
            // their names in the string.
            addRenderers(unit, view, def.renderersBeforeAll, RendererOrder.BEFORE_ALL);
            addRenderers(unit, view, def.renderersBeforeThis, RendererOrder.BEFORE_THIS);
            addRenderers(unit, view, def.renderersAfterThis, RendererOrder.AFTER_THIS);
            addRenderers(unit, view, def.renderersAfterAll, RendererOrder.AFTER_ALL);

            if (Boolean.TRUE.equals(def.useAnimation)) {
                stringBuilder.setLength(0);
                String animationSetId = stringBuilder.append(viewId).append(animationSetSuffix).toString();

                GdxAnimationSet gdxAnimationSet;
                List<GdxAnimationSet> list = gdxAnimationFactory.animationPool.get(animationSetId);
                // A pooled set is removed from its list so that no two units share one actor; only
                // when none is free is a new one requested.
                if (LangHelper.isEmpty(list)) {
                    gdxAnimationSet = gdxAnimationFactory.getGdxAnimationSet(animationSetId);
                } else {
                    gdxAnimationSet = list.remove(0);
                }

                ActorComponent actorComponent = unit.getOrCreate(ActorComponent.class);
                actorComponent.actor = gdxAnimationSet;

                if (def.animation != null) {

                    // The layer helper is linked to the unit before play, which receives the same
                    // helper.
                    if (layerHelper != null) {
                        layerHelper.link(unit);
                    }

                    gdxAnimationSet.play(def.animation, def.animationRepeat, def.animationTimeScale, null,
                            layerHelper);
                }
            }

            // init runs last, once the renderers and the unit's ActorComponent are in place.
            view.init();
        }
        return view;
    }

    private void addRenderers(Unit unit, UnitView view, String renderers, RendererOrder order) {
        // Parsed token arrays are cached by the raw string, so each distinct list string is split
        // only once.
        String[] tokens = tokensMap.get(renderers);
        if (tokens == null) {
            tokens = StringHelper.tokens(renderers);
            tokensMap.put(renderers, tokens);
        }
        for (int i = 0, len = tokens.length; i < len; i++) {
            UnitRenderer renderer = createRenderer(unit, view, tokens[i], order);
            // Names the pool cannot resolve to a renderer are skipped.
            if (renderer != null) {
                view.addRenderer(renderer, order);
            }
        }
    }

    private UnitRenderer createRenderer(Unit unit, UnitView view, String renderer, RendererOrder order) {
        UnitRenderer r = (UnitRenderer) pool.get(renderer);

        // Renderers that need the unit are bound to it here; a null renderer fails the instanceof
        // test and passes through.
        if (r instanceof UnitBindable) {
            ((UnitBindable) r).unitBind(unit);
        }

        return r;
    }

    /**
     * Overridable hook; by default the view id is the unit's own id.
     */
    protected String getViewId(Unit unit) {
        return unit.getId();
    }

    public void destroyUnitView(UnitView view) {
        Group group = view.getGroup();
        List<Actor> actors = group.getActors();
        // Walking from the end keeps the remaining indices valid while actors are removed.
        for (int i = actors.size() - 1; i >= 0; i--) {
            Actor actor = actors.get(i);

            releaseAnimation(actor);
            group.removeActor(actor);
        }

        pool.put(view);
    }

    private void releaseAnimation(Actor actor) {
        if (actor instanceof GdxAnimationSet) {
            GdxAnimationSet animationSet = (GdxAnimationSet) actor;
            animationSet.stop();
            // The set returns to the list keyed by its own id, so reuse in createBean only happens
            // when that id equals viewId plus animationSetSuffix.
            String animationSetId = animationSet.getAnimationSet().getId();
            List<GdxAnimationSet> list = gdxAnimationFactory.animationPool.get(animationSetId);
            if (list == null) {
                list = new ArrayList<GdxAnimationSet>();
                gdxAnimationFactory.animationPool.put(animationSetId, list);
            }
            // The contains check keeps a set from being pooled twice and later handed to two
            // units.
            if (!list.contains(animationSet)) {
                list.add(animationSet);
            }
        }
    }
}
