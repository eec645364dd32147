/*
 * Keeps one UnitView for each Unit of a UnitManager and draws them all inside one ExtendedGroup.
 * init() must run after setUnitManager: it registers this object as the manager's listener,
 * creates the group if none was set, installs the before-draw and after-draw callbacks, falls back
 * to itself as view factory, and builds views for the units already present. After that,
 * unitManagerUnitAdded and unitManagerUnitRemoved keep unitViews in step with the manager.
 * destroy() unregisters the listener and tears down every view. The unitSpaceMapper must be set
 * before the group first draws, because the before-draw callback uses it with no null check.
 */
package lorvario.common.gdx.unit.view;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitManager;
import lorvario.common.gdx.unit.UnitManagerListener;
import lorvario.common.gdx.unit.view.context.UnitViewContextFactory;
import lorvario.common.gdx.util.Point2DFloat;
import lorvario.util.lang.Callable;
import lorvario.util.lang.bean.IBeanFactory;

public class UnitViewManager extends UnitViewContextFactory implements UnitManagerListener, IBeanFactory<UnitView, Unit> {

    ExtendedGroup group;

    UnitManager unitManager;

    UnitSpaceMapper unitSpaceMapper;

    public UnitViewContextFactory unitViewFactory;

    List<UnitView> unitViews = new ArrayList<UnitView>();

    /**
     * Scratch point reused for every view on every frame; its x and y are only meaningful right
     * after getScreenPosition has written into it.
     */
    Point2DFloat point = Point2DFloat.shared;

    /**
     * Manager-level renderers; the before list runs after all views have been positioned for the
     * frame, and the after list runs last of all.
     */
    List<UnitManagerRenderer> renderersBefore = new ArrayList<UnitManagerRenderer>();

    List<UnitManagerRenderer> renderersAfter = new ArrayList<UnitManagerRenderer>();

    public UnitViewManager() {
    }

    public UnitManager getUnitManager() {
        return unitManager;
    }

    public void setUnitManager(UnitManager unitManager) {
        this.unitManager = unitManager;
    }

    public List<UnitView> getUnitViews() {
        return unitViews;
    }

    public void setUnitViews(List<UnitView> unitViews) {
        this.unitViews = unitViews;
    }

    public ExtendedGroup getGroup() {
        return group;
    }

    public void setGroup(ExtendedGroup group) {
        this.group = group;
    }

    public IBeanFactory<UnitView, Unit> getUnitViewFactory() {
        return unitViewFactory;
    }

    public UnitSpaceMapper getUnitSpaceMapper() {
        return unitSpaceMapper;
    }

    public void setUnitSpaceMapper(UnitSpaceMapper unitSpaceMapper) {
        this.unitSpaceMapper = unitSpaceMapper;
    }

    public List<UnitManagerRenderer> getRenderersBefore() {
        return renderersBefore;
    }

    public void setRenderersBefore(List<UnitManagerRenderer> renderersBefore) {
        this.renderersBefore = renderersBefore;
    }

    public List<UnitManagerRenderer> getRenderersAfter() {
        return renderersAfter;
    }

    public void setRenderersAfter(List<UnitManagerRenderer> renderersAfter) {
        this.renderersAfter = renderersAfter;
    }

    public void init() {
        // Checked only when assertions are enabled; otherwise a null manager fails on the next
        // line.
        assert unitManager != null;

        unitManager.addListener(this);

        // A group passed in through setGroup is kept; a new one is made only when none was set.
        if (group == null) {
            group = new ExtendedGroup();
        }

        group.setBeforeDrawCallable(new Callable<SpriteBatch, SpriteBatch>() {
            @Override
            public SpriteBatch call(SpriteBatch batch) {
                // Views are moved to the mapper's screen position on every draw, so unit movement
                // needs no other sync step.
                for (UnitView view : unitViews) {
                    unitSpaceMapper.getScreenPosition(view.unit, point);
                    view.group.x = point.x;
                    view.group.y = point.y;
                }

                for (UnitManagerRenderer renderer : renderersBefore) {
                    renderer.render(UnitViewManager.this, batch);
                }

                // Each view's before-all renderers run after all manager-level before renderers,
                // in the order the views were added.
                for (UnitView view : unitViews) {
                    if (!view.renderersBeforeAll.isEmpty()) {
                        for (UnitRenderer renderer : view.renderersBeforeAll) {
                            renderer.render(view, batch);
                        }
                    }
                }

                return batch;
            }
        });

        group.setAfterDrawCallable(new Callable<SpriteBatch, SpriteBatch>() {
            @Override
            public SpriteBatch call(SpriteBatch batch) {
                // The after pass mirrors the before pass: per-view after-all renderers first, then
                // the manager-level after renderers.
                for (UnitView view : unitViews) {
                    if (!view.renderersAfterAll.isEmpty()) {
                        for (UnitRenderer renderer : view.renderersAfterAll) {
                            renderer.render(view, batch);
                        }
                    }
                }

                for (UnitManagerRenderer renderer : renderersAfter) {
                    renderer.render(UnitViewManager.this, batch);
                }
                return batch;
            }
        });

        // With no factory set, createBean below is used, which builds a bare UnitView with no
        // renderers from a definition.
        if (unitViewFactory == null) {
            unitViewFactory = this;
        }

        // Units added before init are picked up here, because the listener only reports later
        // additions.
        for (Unit unit : unitManager.getUnits()) {
            createUnitView(unit);
        }
    }

    public void destroy() {
        unitManager.removeListener(this);

        // destroyUnitView removes the view from unitViews, so the loop keeps taking index 0
        // instead of iterating, which would fail on a list changed while it is being walked.
        while (!unitViews.isEmpty()) {
            destroyUnitView(unitViews.get(0));
        }
    }

    public void addRendererBefore(UnitManagerRenderer renderer) {
        // The duplicate check holds only with assertions enabled; otherwise the same renderer can
        // be added twice and runs twice per frame.
        assert !renderersBefore.contains(renderer);
        renderersBefore.add(renderer);
    }

    public void removeRendererBefore(UnitManagerRenderer renderer) {
        assert renderersBefore.contains(renderer);
        renderersBefore.remove(renderer);
    }

    public void addRendererAfter(UnitManagerRenderer renderer) {
        assert !renderersAfter.contains(renderer);
        renderersAfter.add(renderer);
    }

    public void removeRendererAfter(UnitManagerRenderer renderer) {
        assert renderersAfter.contains(renderer);
        renderersAfter.remove(renderer);
    }

    /**
     * A unit with no view, such as one whose factory returned null, is ignored.
     */
    public void destroyUnitView(Unit unit) {
        UnitView view = getUnitView(unit);
        if (view != null) {
            destroyUnitView(view);
        }
    }

    private void createUnitView(Unit unit) {
        addUnitView(unitViewFactory.createBean(unit));
    }

    public void addUnitView(UnitView view) {
        // The context factory returns null when no definition exists for the unit, so such units
        // simply get no view.
        if (view != null) {
            view.manager = this;
            unitViews.add(view);
            group.addActor(view.group);
        }
    }

    @Override
    public void destroyUnitView(UnitView view) {
        // remove matches by equals and takes out only the first matching entry.
        assert unitViews.contains(view);
        unitViews.remove(view);
        group.removeActor(view.group);
        // when this manager is its own factory, delegating would recurse forever
        if (unitViewFactory != null && unitViewFactory != this) {
            unitViewFactory.destroyUnitView(view);
        }
        // clear view properties
        view.destroy();
    }

    @Override
    public UnitView createBean(Unit bean) {
        UnitView view = new UnitView();
        view.setUnit(bean);
        view.init();
        return view;
    }

    public UnitView getUnitView(Unit unit) {
        UnitView result = null;
        // Linear search by equals on the unit; the first matching view wins and null is returned
        // when none matches.
        for (int i = 0, size = unitViews.size(); i < size; i++) {
            UnitView view = unitViews.get(i);
            if (view.getUnit().equals(unit)) {
                result = view;
                break;
            }
        }
        return result;
    }

    @Override
    public void unitManagerUnitAdded(UnitManager unitManager, Unit unit) {
        createUnitView(unit);
    }

    @Override
    public void unitManagerUnitRemoved(UnitManager unitManager, Unit unit) {
        destroyUnitView(unit);
    }

    /**
     * Both stage getters need the group to be attached to a stage.
     */
    public float getStageWidth() {
        return group.getStage().width();
    }

    public float getStageHeight() {
        return group.getStage().height();
    }
}
