/*
 * Static helpers for libGDX scene2d code: walking actor trees (clearing actions, tearing groups
 * down, finding children and ancestor paths, summing offsets into coordinates), rectangle
 * geometry, reading and writing Matrix3 entries through index constants, building images from
 * pixmaps uploaded straight through GL, and dumping an actor tree as XML-like text. Most methods
 * change their arguments in place and skip null entries in varargs or lists. The static fields
 * game, gdxThread and spriteBatch, plus the deprecated scratch objects, are shared by every
 * caller. gdxThread decides whether isGdxThread, assertGdxThread and runInGdxThread treat the
 * caller as on the render thread.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonEx;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.clip.Transform;
import lorvario.common.gdx.scenes.scene2d.ui.components.AbstractComponent;
import lorvario.common.gdx.util.ActorHelper;
import lorvario.common.gdx.util.ColorHelper;
import lorvario.util.lang.Callable;
import lorvario.util.lang.IXmlStringView;
import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;
import lorvario.util.math.Insets2DFloat;
import lorvario.common.gdx.util.Point2DFloat;
import lorvario.common.gdx.util.Point2DInt;

public class GdxHelper {

    public static final Point2DFloat screenScale = new Point2DFloat();

    /**
     * These scratch objects are shared by all callers. scrollToVisible writes SHARED_VECTOR2, so
     * any value kept in it across such a call is overwritten, and using it from two threads at
     * once mixes their results.
     */
    @Deprecated
    public static final Vector2 SHARED_VECTOR2 = new Vector2();
    @Deprecated
    public static final Rectangle SHARED_RECTANGLE = new Rectangle();
    @Deprecated
    public static final Matrix3 SHARED_MATRIX3 = new Matrix3();

    /**
     * Read only by the deprecated center(T), which uses its settings width and height; it must be
     * assigned before that method runs.
     */
    public static GdxContextGame game;
    /**
     * While null, isGdxThread answers true for every thread, assertGdxThread never throws, and
     * runInGdxThread drops its task.
     */
    public static Thread gdxThread;
    public static SpriteBatch spriteBatch;

    public static final Float DEFAULT_SCALE = 1F;
    public static final Float DEFAULT_SHEAR = 0F;
    public static final Float DEFAULT_TRANSLATE = 0F;

    /**
     * Offsets into Matrix3.val, which libGDX stores column-major: 0 is M00, 4 is M11, 3 is M01, 1
     * is M10, 6 is M02 and 7 is M12. The getters, setters, createMatrix and copy(Transform,
     * Matrix3) all rely on this layout.
     */
    public static final int INDEX_SCALE_X = 0;
    public static final int INDEX_SCALE_Y = 4;

    public static final int INDEX_SHEAR_X = 3;
    public static final int INDEX_SHEAR_Y = 1;

    public static final int INDEX_TRANSLATE_X = 6;
    public static final int INDEX_TRANSLATE_Y = 7;

    public static final DecimalFormat FLOAT_FORMAT = new DecimalFormat("0.000");

    /**
     * Computed once from ColorHelper.getAlphaColor(1); restoreColor hands it back to a batch after
     * setAlpha(SpriteBatch) has given the batch a getAlphaColor value for some other alpha.
     */
    public static final float SPRITE_BATCH_DEFAULT_COLOR = ColorHelper.getAlphaColor(1);
    /**
     * A single shared instance whose clicked callback does nothing, so every actor it is attached
     * to gets the same listener object.
     */
    public static final ClickListener DEFAULT_CLICK_LISTENER = new ClickListener() {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // no-op
        }
    };
    /**
     * Orders handles by compareTo on the values their h() calls return, so sorting with it follows
     * that value's natural order.
     */
    public static final Comparator<FileHandle> FILE_HANDLE_PATH_COMPARATOR = new Comparator<FileHandle>() {
        @Override
        public int compare(FileHandle lhs, FileHandle rhs) {
            return lhs.h().compareTo(rhs.h());
        }
    };

    /**
     * Must stay sorted ascending because getPow2 and isPow2 binary-search it; 1 is not an entry,
     * so isPow2 is false for a dimension of 1.
     */
    static final int[] POW2 = {2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192};

    /**
     * Null entries are skipped, so callers can pass optional actors without checking them first.
     */
    public static void addActor(Group group, Actor... actors) {
        for (Actor actor : actors) {
            if (actor != null) {
                group.addActor(actor);
            }
        }
    }

    public static void addActor(Stage stage, Actor... actors) {
        for (Actor actor : actors) {
            if (actor != null) {
                stage.addActor(actor);
            }
        }
    }

    /**
     * Turning transform on for a Group lets scale and rotation actions affect its drawn children,
     * and the origin is set to the current centre so those actions pivot there. The origin is not
     * updated if the size changes later.
     */
    public static void animateActor(Actor actor, Action action) {
        if (actor instanceof Group) {
            ((Group) actor).setTransform(true);
        }

        actor.setOriginX(actor.getWidth() / 2);
        actor.setOriginY(actor.getHeight() / 2);
        actor.addAction(action);
    }

    /**
     * Same preparation as the single-action overload; the array is passed to Actions.a and the
     * result is added as one action.
     */
    public static void animateActor(Actor actor, Action... action) {
        if (actor instanceof Group) {
            ((Group) actor).setTransform(true);
        }

        actor.setOriginX(actor.getWidth() / 2);
        actor.setOriginY(actor.getHeight() / 2);

        actor.addAction(Actions.a(action));
    }

    /**
     * Throws only when gdxThread has been set and the caller is a different thread.
     */
    public static void assertGdxThread() {
        if (!isGdxThread()) {
            throw new RuntimeException("Not gdx thread");
        }
    }

    /**
     * Calls back on each ancestor from the immediate parent up to the root, not on the actor
     * itself; an actor with no parent gets no calls.
     */
    public static void callParents(Actor actor, Callable.CP<Group> callback) {
        Group parent = actor.getParent();
        while (parent != null) {
            callback.call(parent);
            parent = parent.getParent();
        }
    }

    /**
     * Centres against the game settings size rather than a stage, so it depends on game being set.
     */
    @Deprecated
    public static <T extends Actor> T center(T actor) {
        actor.setX((game.getSettings().width - actor.getWidth()) / 2);
        actor.setY((game.getSettings().height - actor.getHeight()) / 2);
        return actor;
    }

    public static void center(Matrix3 matrix, Stage stage) {
        matrix.c(stage.getWidth() / 2, stage.getHeight() / 2);
    }

    public static void clearActions(Actor... actors) {
        for (Actor actor : actors) {
            if (actor != null) {
                actor.clearActions();
            }
        }
    }

    /**
     * Depth-first: each actor's actions are cleared before its children's. The size is read once
     * before the loop, so the children array must not change while this runs.
     */
    public static void clearActionsRecursive(Array<Actor> actors) {
        for (int i = 0, size = actors.b; i < size; i++) {
            Actor actor = actors.a(i);
            if (actor != null) {
                actor.clearActions();
                if (actor instanceof Group) {
                    clearActionsRecursive(((Group) actor).getChildren());
                }
            }
        }
    }

    /**
     * Only the top level comes from the List; each Group's children go through the Array overload.
     */
    public static void clearActionsRecursive(List<Actor> actors) {
        for (int i = 0, size = actors.size(); i < size; i++) {
            Actor actor = actors.get(i);
            if (actor != null) {
                actor.clearActions();
                if (actor instanceof Group) {
                    clearActionsRecursive(((Group) actor).getChildren());
                }
            }
        }
    }

    public static void clearActionsRecursive(Actor... actors) {
        for (Actor actor : actors) {
            if (actor != null) {
                actor.clearActions();
                if (actor instanceof Group) {
                    clearActionsRecursive(((Group) actor).getChildren());
                }
            }
        }
    }

    @Deprecated
    public static Matrix3 clone(Matrix3 matrix) {
        return new Matrix3(matrix);
    }

    /** Returns true if contained rectangle is completely inside container rectangle */
    public static boolean contains(Rectangle container, Rectangle contained) {
        // Edges are inclusive: a container (0,0,10,10) and a contained (2,2,8,8) give right 10 and
        // top 10, both equal to the container's far edges, so the result is true.
        float right = contained.x + contained.width;
        float top = contained.y + contained.height;

        return contained.x >= container.x && contained.x <= container.x + container.width
                && right >= container.x && right <= container.x + container.width
                && contained.y >= container.y && contained.y <= container.y + container.height
                && top >= container.y && top <= container.y + container.height;
    }

    @Deprecated
    public static void copy(Matrix3 src, Matrix3 dest) {
        dest.b(src);
    }

    /**
     * Reads values from srcCell and passes them to dstCell in a fixed sequence; neither cell is
     * checked for null.
     */
    public static void copy(Cell srcCell, Cell dstCell) {
        dstCell.c(srcCell.o());
        srcCell.p();
        dstCell.b(srcCell.q(), srcCell.r());

        dstCell.g(srcCell.s());
        srcCell.t();
        dstCell.a(srcCell.u(), srcCell.v(), srcCell.w(), srcCell.x());
        dstCell.b(srcCell.y(), srcCell.z(), srcCell.A(), srcCell.B());
        dstCell.a(srcCell.C(), srcCell.D());
        dstCell.a(srcCell.E());
        dstCell.a(srcCell.F(), srcCell.G());
        dstCell.b(srcCell.H());
        dstCell.a(srcCell.I(), srcCell.J());
    }

    /**
     * dstMatrix.a() runs before the six writes, so those writes override whatever it leaves;
     * entries 2, 5 and 8 are not written here.
     */
    public static void copy(Transform srcTransform, Matrix3 dstMatrix) {
        float[] srcValues = srcTransform.values;
        float[] dstValues = dstMatrix.val;

        //copying class Transform content
        dstMatrix.a();

        // Transform values map by position: 0 and 1 go to translate, 2 and 3 to scale, 4 and 5 to
        // shear.
        dstValues[INDEX_SCALE_X] = srcValues[2];
        dstValues[INDEX_SCALE_Y] = srcValues[3];

        dstValues[INDEX_SHEAR_X] = srcValues[4];
        dstValues[INDEX_SHEAR_Y] = srcValues[5];

        dstValues[INDEX_TRANSLATE_X] = srcValues[0];
        dstValues[INDEX_TRANSLATE_Y] = srcValues[1];
    }

    /**
     * The returned Image holds a Texture that this method never disposes; whoever keeps the image
     * owns that texture.
     */
    public static Image createBoxImage(int width, int height, int bgColor, int lineColor) {
        Gdx2DPixmap pixmap = createGdx2DPixmap(width, height);
        pixmap.a(lineColor);

        pixmap.b(0, 0, width, height, bgColor);

        // The pixmap can be disposed right after createTexture because glTexImage2D copies the
        // pixel data into GL during the call.
        Texture texture = createTexture(pixmap);
        pixmap.dispose();
        return new Image(texture);
    }

    public static Image createCrossImage(int size) {
        return createCrossImage(size, Color.b.c());
    }

    public static Image createCrossImage(int size, int color) {
        Gdx2DPixmap pixmap = createGdx2DPixmap(size, size);
        // The two calls mirror each other around size / 2; for size 9 that position is 4 on both
        // axes.
        pixmap.a(size / 2, 0, size / 2, size, color);
        pixmap.a(0, size / 2, size, size / 2, color);

        Texture texture = GdxHelper.createTexture(pixmap);
        pixmap.dispose();
        return new Image(texture);
    }

    public static Gdx2DPixmap createGdx2DPixmap(int width, int height) {
        return createGdx2DPixmap(width, height, 4);
    }

    public static Gdx2DPixmap createGdx2DPixmap(int width, int height, int format) {
        return Gdx2DPixmap.b(width, height, format);
    }

    public static Image createGridImage(int width, int height, int size) {
        return createGridImage(width, height, size, Color.b.c());
    }

    public static Image createGridImage(int width, int height, int size, int lineColor) {
        return createGridImage(width, height, size, lineColor, com.badlogic.gdx.graphics.Color.c.c());
    }

    /**
     * The Texture behind the returned Image is not disposed here, so the caller owns it.
     */
    public static Image createGridImage(int width, int height, int size, int lineColor, int bgColor) {
        Gdx2DPixmap pixmap = GdxHelper.createGdx2DPixmap(width, height);
        pixmap.c(0, 0, width, height, bgColor);
        // size must be positive, or i never advances. For width 100 and size 25, the calls happen
        // at 0, 25, 50 and 75; none at 100.
        for (int i = 0; i < width; i += size) {
            pixmap.a(i, 0, i, height, lineColor);
        }
        for (int i = 0; i < height; i += size) {
            pixmap.a(0, i, width, i, lineColor);
        }

        Texture texture = GdxHelper.createTexture(pixmap);
        pixmap.dispose();
        return new Image(texture);
    }

    public static Matrix3 createMatrix(float scaleX, float scaleY, float shearX, float shearY, float translateX, float translateY,
                                       Matrix3 matrix) {
        // Passing null allocates a new matrix. Otherwise the given one is reused and only the six
        // indexed entries are written, so its other entries keep their previous values.
        if (matrix == null) {
            matrix = new Matrix3();
        }

        matrix.val[INDEX_SCALE_X] = scaleX;
        matrix.val[INDEX_SCALE_Y] = scaleY;

        matrix.val[INDEX_SHEAR_X] = shearX;
        matrix.val[INDEX_SHEAR_Y] = shearY;

        matrix.val[INDEX_TRANSLATE_X] = translateX;
        matrix.val[INDEX_TRANSLATE_Y] = translateY;

        return matrix;
    }

    public static Texture createTexture(Gdx2DPixmap pixmap) {
        return createTexture(pixmap, Pixmap.Format.RGBA8888);
    }

    /**
     * Must run on the thread that owns the GL context. The format argument only sizes the Texture
     * object; the upload takes its formats from the pixmap.
     */
    public static Texture createTexture(Gdx2DPixmap pixmap, Pixmap.Format format) {
        int width = pixmap.c();
        int height = pixmap.b();
        Texture t = new Texture(width, height, format);
        // glTexImage2D acts on the texture currently bound to GL_TEXTURE_2D, so t.a() stays before
        // the upload call.
        t.a();

        // 3553 = GL_TEXTURE_2D
        Gdx.gl.glTexImage2D(3553, 0, pixmap.e(), width, height, 0, pixmap.f(), pixmap.g(), pixmap.a());
        return t;
    }

    /**
     * The group's own AbstractComponent destroy runs before its children are handled. Child groups
     * are torn down recursively, and each recursive call ends by removing that child from this
     * group.
     */
    public static void destroyHierarchy(Group group) {
        if (group instanceof AbstractComponent) {
            ((AbstractComponent) group).destroy();
        }

        //remove all children
        Array<Actor> children = group.getChildren();
        // Walks back to front because removing children shrinks the array being read; a forward
        // index would skip the element after each removal.
        for (int i = children.b - 1; i >= 0; i--) {
            Actor actor = children.a(i);
            if (actor instanceof Group) {
                destroyHierarchy((Group) actor);
            } else if (actor instanceof AbstractComponent) {
                ((AbstractComponent) actor).destroy();
            } else {
                actor.remove();
                actor.clearActions();
            }
        }

        // The group detaches itself from its parent first, then drops its remaining children and
        // its actions.
        group.remove();
        group.clear();
        group.clearActions();
    }

    /**
     * Exact float comparison, so values that differ only by rounding count as different.
     */
    public static boolean equals(Rectangle lhs, Rectangle rhs) {
        return lhs.x == rhs.x && lhs.y == rhs.y && lhs.width == rhs.width && lhs.height == rhs.height;
    }

    /** @param size add this size to all sides of rectangle */
    public static Rectangle expand(Rectangle rect, float size) {
        // Example: (0,0,10,10) with size 2 becomes (-2,-2,14,14). A negative size shrinks the
        // rectangle, and the same object is returned.
        rect.x -= size;
        rect.y -= size;
        rect.width += size * 2;
        rect.height += size * 2;
        return rect;
    }

    /**
     * Setting color field x to 0 first means the queued action always starts from 0, even if the
     * actor was mid-fade.
     */
    public static void fadeIn(Actor actor, float duration) {
        actor.getColor().x = 0;
        actor.addAction(Actions.a(1, duration, null));
    }

    public static void fadeOut(Actor actor, float duration) {
        actor.addAction(Actions.a(0, duration, null));
    }

    @Deprecated
    public static void fill(Actor actor, Stage stage) {
        actor.setBounds(0, 0, stage.getWidth(), stage.getHeight());
    }

    @Deprecated
    public static void fillStage(Actor actor) {
        ActorHelper.fillStage(actor);
    }

    /** Allocation free. */
    public static void fillVertices(Rectangle rect, Vector2[] vertices) {
        // vertices needs at least four non-null entries. The corners go in order: (x,y),
        // (right,y), (right,top), (x,top).
        vertices[0].a(rect.x, rect.y);
        vertices[1].a(rect.x + rect.width, rect.y);
        vertices[2].a(rect.x + rect.width, rect.y + rect.height);
        vertices[3].a(rect.x, rect.y + rect.height);
    }

    /**
     * All direct children are checked before any subtree, so a shallow match wins over a deeper
     * one inside an earlier sibling. Matching uses isAssignableFrom, so subclasses count. Returns
     * null when nothing matches.
     */
    public static <T extends Actor> T findChild(Class<T> childClass, Group group) {
        Array<Actor> children = group.getChildren();
        for (int i = 0, size = children.b; i < size; i++) {
            Actor actor = children.a(i);
            if (childClass.isAssignableFrom(actor.getClass())) {
                return (T) actor;
            }
        }

        // Groups are searched depth-first in child order; the first non-null result from a subtree
        // is returned at once.
        for (int i = 0, size = children.b; i < size; i++) {
            if (children.a(i) instanceof Group) {
                Group actorGroup = (Group) children.a(i);
                if (childClass.isAssignableFrom(actorGroup.getClass())) {
                    return (T) actorGroup;
                }

                T actor = findChild(childClass, actorGroup);
                if (actor != null) {
                    return actor;
                }
            }
        }

        return null;
    }

    /**
     * Plain String.valueOf: 0.5f gives "0.5" and 1f gives "1.0".
     */
    public static String format(float value) {
        return String.valueOf(value);
    }

    /**
     * Button is tested first; ButtonEx counts only when the actor is not also a Table. Any other
     * actor yields null.
     */
    public static ClickListener getActorClickListener(Actor actor) {
        ClickListener listener = null;
        if (actor instanceof Button) {
            listener = ((Button) actor).e();
        } else if (!(actor instanceof Table) && actor instanceof ButtonEx) {
            listener = ((ButtonEx) actor).e();
        }
        return listener;
    }

    /**
     * Uses the Table that ActorHelper.findAncestor returns; null when there is none, and libGDX's
     * getCell also gives null if the actor is not a cell of that table.
     */
    public static Cell<Actor> getCell(Actor actor) {
        Table t = ActorHelper.findAncestor(Table.class, actor);
        return t != null ? t.getCell(actor) : null;
    }

    /**
     * Pass null to allocate; otherwise the given vector is filled and returned. Example:
     * (10,20,30,40) gives centre (25,40).
     */
    public static Vector2 getCenter(Rectangle rect, Vector2 center) {
        if (center == null) {
            center = new Vector2();
        }
        center.x = rect.x + rect.width / 2;
        center.y = rect.y + rect.height / 2;
        return center;
    }

    /**
     * Recursion depth equals the hierarchy depth; an actor without a parent is returned as is.
     */
    public static Actor getMostParent(Actor actor) {
        return actor.hasParent() ? getMostParent(actor.getParent()) : actor;
    }

    /**
     * Adds from the actor upward, ending with stopCriteria, and appends to any list it is given
     * without clearing it. If actor is stopCriteria, one element is added.
     */
    public static List<Actor> getPath(Actor actor, Group stopCriteria, List<Actor> path) {
        if (path == null) {
            path = new ArrayList<Actor>(8);
        }

        Actor currentActor = actor;
        while (currentActor != null) {
            path.add(currentActor);
            if (currentActor == stopCriteria) {
                return path;
            }
            currentActor = currentActor.getParent();
        }

        // Reached after passing the root without meeting stopCriteria; a caller-supplied list
        // keeps the entries already added.
        throw new IllegalArgumentException("Actor '" + actor + "' is not descendant of '" + stopCriteria + "'");
    }

    /** @return nearest pow2 from array not less than initial value */
    public static int getPow2(int value) {
        // A miss returns -(insertion point) - 1, so -index - 1 is the first larger entry. For 100
        // the insertion point is 6, giving 128; 256 is found and returned unchanged; 1 gives 2.
        int index = Arrays.binarySearch(POW2, value);
        return index >= 0 ? POW2[index] : POW2[-index - 1];
    }

    /** Returns prefics before specified separator */
    public static String getPrefics(String s, char separator) {
        // s must be non-null. A separator at position 0 counts as not found, so ".b" returns ".b"
        // and "a.b" returns "a".
        int index = s.indexOf(separator);
        return index > 0 ? s.substring(0, index) : s;
    }

    public static float getScaleX(Matrix3 matrix) {
        return matrix.val[INDEX_SCALE_X];
    }

    public static float getScaleY(Matrix3 matrix) {
        return matrix.val[INDEX_SCALE_Y];
    }

    public static float getShearX(Matrix3 matrix) {
        return matrix.val[INDEX_SHEAR_X];
    }

    public static float getShearY(Matrix3 matrix) {
        return matrix.val[INDEX_SHEAR_Y];
    }

    /** Returns suffix after specified separator */
    public static String getSuffix(String s, char separator) {
        return getSuffix(s, separator, null);
    }

    /** Returns suffix after specified separator */
    public static String getSuffix(String s, char separator, String def) {
        // A null string returns def.
        if (s != null) {
            int index = s.indexOf(separator);
            // As in getPrefics, position 0 does not count: "a.b" gives "b", while ".b" gives def.
            if (index > 0) {
                return s.substring(index + 1);
            }
        }
        return def;
    }

    public static float getTranslateX(Matrix3 matrix) {
        return matrix.val[INDEX_TRANSLATE_X];
    }

    public static float getTranslateY(Matrix3 matrix) {
        return matrix.val[INDEX_TRANSLATE_Y];
    }

    public static boolean hasUnion(Rectangle lhs, Rectangle rhs) {
        // Overlap is strict on both axes. (0,0,10,10) and (10,0,10,10) give max x 10 and min right
        // 10; since 10 >= 10, the result is false.
        return !(Math.max(lhs.x, rhs.x) >= Math.min(lhs.x + lhs.width, rhs.x + rhs.width))
                && !(Math.max(lhs.y, rhs.y) >= Math.min(lhs.y + lhs.height, rhs.y + rhs.height));
    }

    /** Returns true if the specified rectangles intersects (non empty intersection). */
    public static boolean intersects(Rectangle lhs, Rectangle rhs) {
        boolean result = false;
        float width = lhs.width;
        float height = lhs.height;
        float contained_width = rhs.width;
        float contained_height = rhs.height;
        // A zero or negative width or height on either side leaves result false. Otherwise each
        // rectangle's far edge must lie strictly beyond the other's near edge, so touching edges
        // do not count.
        if (!(contained_width <= 0) && !(contained_height <= 0) && !(width <= 0) && !(height <= 0)) {
            float x = lhs.x;
            float y = lhs.y;
            float contained_x = rhs.x;
            float contained_y = rhs.y;
            float right = contained_x + contained_width;
            float top = contained_y + contained_height;
            float right1 = x + width;
            float top1 = y + height;
            result = (right < contained_x || right > x) && (top < contained_y || top > y)
                    && (right1 < x || right1 > contained_x) && (top1 < y || top1 > contained_y);
        }
        return result;
    }

    public static final boolean isAndroid() {
        return Application.ApplicationType.Android.equals(Gdx.app.getType());
    }

    public static final boolean isDesktop() {
        return Application.ApplicationType.Desktop.equals(Gdx.app.getType());
    }

    /**
     * An unset gdxThread counts as being on the render thread.
     */
    public static boolean isGdxThread() {
        if (gdxThread == null) {
            return true;
        }
        return Thread.currentThread().equals(gdxThread);
    }

    public static boolean isIOS() {
        return Application.ApplicationType.iOS.equals(Gdx.app.getType());
    }

    /**
     * True only when the values of pixmap.a() and pixmap.b() are both entries of POW2.
     */
    public static boolean isPow2(Pixmap pixmap) {
        return Arrays.binarySearch(POW2, pixmap.a()) >= 0 && Arrays.binarySearch(POW2, pixmap.b()) >= 0;
    }

    /** Moves inner rectangle inside outer one */
    public static void moveInside(Rectangle outer, Rectangle inner) {
        // The near edge is clamped first, then the far edge. For outer (0,0,100,100) and inner x
        // 90 width 20, the second check gives x = 80. If inner is wider than outer, the far clamp
        // wins and x ends up below outer.x.
        if (inner.x < outer.x) {
            inner.x = outer.x;
        }

        if (inner.x + inner.width > outer.x + outer.width) {
            inner.x = outer.x + outer.width - inner.width;
        }

        if (inner.y < outer.y) {
            inner.y = outer.y;
        }

        if (inner.y + inner.height > outer.y + outer.height) {
            inner.y = outer.y + outer.height - inner.height;
        }
    }

    /**
     * The first pass finds the union of the children's bounds; the second shifts every child by
     * the minimum corner. Example: children at (10,20) 30x40 and (50,5) 10x10 give x0 10, y0 5, x1
     * 60, y1 60; they move to (0,15) and (40,0), and the group becomes 50x55. The group's own
     * position is unchanged.
     */
    public static void normalize(Group group) {
        float x0 = Float.MAX_VALUE;
        float y0 = Float.MAX_VALUE;
        float x1 = -Float.MAX_VALUE;
        float y1 = -Float.MAX_VALUE;

        Array<Actor> children = group.getChildren();
        for (int i = 0, size = children.b; i < size; i++) {
            Actor actor = children.a(i);

            if (actor.getX() < x0) {
                x0 = actor.getX();
            }
            if (actor.getX() + actor.getWidth() > x1) {
                x1 = actor.getX() + actor.getWidth();
            }

            if (actor.getY() < y0) {
                y0 = actor.getY();
            }
            if (actor.getY() + actor.getHeight() > y1) {
                y1 = actor.getY() + actor.getHeight();
            }
        }

        for (int i = 0, size = children.b; i < size; i++) {
            Actor actor = children.a(i);
            actor.setX(actor.getX() - x0);
            actor.setY(actor.getY() - y0);
        }

        group.setSize(x1 - x0, y1 - y0);
    }

    /**
     * Returns null and changes nothing when ActorHelper.findAncestor finds no Group.
     */
    public static Group parentSizeToActor(Actor actor) {
        Group parent = ActorHelper.findAncestor(Group.class, actor);
        if (parent != null) {
            parent.setSize(actor.getWidth(), actor.getHeight());
        }
        return parent;
    }

    public static void removeActorListeners(Actor actor) {
        Array<EventListener> listeners = actor.getCaptureListeners();
        // Back to front because removeCaptureListener shrinks the array being read. Starting at size and
        // decrementing first keeps i within 0..size-1.
        for (int i = listeners.b; i > 0; ) {
            --i;
            actor.removeCaptureListener(listeners.a(i));
        }

        listeners = actor.getListeners();
        for (int i = listeners.b; i > 0; ) {
            --i;
            actor.removeListener(listeners.a(i));
        }
    }

    /**
     * Only detaches actors from their parents; the list itself is not modified, and null entries
     * are skipped.
     */
    public static void removeActors(List<? extends Actor> actors) {
        for (int i = actors.size() - 1; i >= 0; i--) {
            Actor actor = actors.get(i);
            if (actor != null) {
                actor.remove();
            }
        }
    }

    public static void removeActors(Actor... actors) {
        for (Actor actor : actors) {
            if (actor != null) {
                actor.remove();
            }
        }
    }

    /**
     * Pairs with setAlpha(SpriteBatch, float) to undo a temporary alpha.
     */
    public static void restoreColor(SpriteBatch spriteBatch) {
        spriteBatch.a(SPRITE_BATCH_DEFAULT_COLOR);
    }

    /**
     * Posts even when the caller is already on the render thread, so the task runs later rather
     * than now. Null tasks, or calls made while gdxThread is unset, are dropped.
     */
    public static void runInGdxThread(Runnable task) {
        if (gdxThread != null && task != null) {
            Gdx.app.postRunnable(task);
        }
    }

    /**
     * Throws when no ScrollPane ancestor is found.
     */
    public static void scrollToVisible(Actor actor) {
        ScrollPane scrollPane = ActorHelper.findAncestor(ScrollPane.class, actor);
        if (scrollPane == null) {
            throw new NullPointerException("No parent FlickScrollPane for " + actor);
        }

        // The path ends at the scroll pane, so the element at size - 2 is its direct child.
        // Offsets are summed up to, but not including, that child.
        List<Actor> path = getPath(actor, scrollPane, null);
        // Writes into the shared SHARED_VECTOR2, so concurrent calls overwrite each other's
        // result.
        toAncestorCoordinates(actor, path.get(path.size() - 2), SHARED_VECTOR2);

        scrollPane.b(SHARED_VECTOR2.x);
        scrollPane.c(SHARED_VECTOR2.y);
    }

    /**
     * Table is checked before ButtonEx, so an actor that is both takes the Table branch.
     * Unsupported types get no listener, and false is returned.
     */
    public static boolean setActorClickListener(Actor actor, ClickListener clickListener) {
        boolean result = true;
        if (actor instanceof Button) {
            ((Button) actor).addListener(clickListener);
        } else if (actor instanceof Image) {
            ((Image) actor).addListener(clickListener);
        } else if (actor instanceof Table) {
            ((Table) actor).addListener(clickListener);
        } else if (actor instanceof ButtonEx) {
            ((ButtonEx) actor).addListener(clickListener);
        } else {
            result = false;
        }
        return result;
    }

    public static void setAlpha(SpriteBatch spriteBatch, float alpha) {
        spriteBatch.a(ColorHelper.getAlphaColor(alpha));
    }

    /**
     * Recurses into nested groups and writes color field x only on leaf actors; the groups' own
     * colors stay unchanged.
     */
    public static void setAlpha(Group group, float alpha) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Group) {
                setAlpha((Group) actor, alpha);
            } else {
                actor.getColor().x = alpha;
            }
        }
    }

    @Deprecated
    public static Actor setCenterOrigin(Actor actor) {
        ActorHelper.centerOrigin(actor);
        return actor;
    }

    public static void setColor(Color color, List<Actor> actors) {
        for (int i = actors.size() - 1; i >= 0; i--) {
            Actor actor = actors.get(i);
            if (actor != null) {
                actor.getColor().a(color);
            }
        }
    }

    public static void setColor(Color color, Actor... actors) {
        for (Actor actor : actors) {
            if (actor != null) {
                actor.getColor().a(color);
            }
        }
    }

    public static void setNinePatch(Image image, NinePatch ninePatch, float minWidth, float minHeight) {
        if (ninePatch != null) {
            image.a(new NinePatchDrawable(ninePatch));

            image.setSize(Math.max(minWidth, ninePatch.a()), Math.max(minHeight, ninePatch.b()));
            image.invalidate();
        } else {
            image.a((Drawable) null);
            image.setSize(0, 0);
        }
    }

    @Deprecated
    public static Actor setOrigin(Actor actor, float x, float y) {
        actor.setOrigin(x, y);
        return actor;
    }

    /**
     * A null padding leaves the cell unchanged. Values are truncated toward zero when cast, so 2.7
     * becomes 2, and they are passed in top, left, bottom, right order.
     */
    public static void setPad(Cell<?> cell, Insets2DFloat padding) {
        if (padding != null) {
            cell.b((int) padding.top, (int) padding.left, (int) padding.bottom, (int) padding.right);
        }
    }

    @Deprecated
    public static <T extends Actor> T setPos(T actor, float x, float y) {
        actor.setPosition(x, y);
        return actor;
    }

    public static <T extends Actor> T setPos(T actor, Point2DFloat point) {
        actor.setPosition(point.x, point.y);
        return actor;
    }

    public static <T extends Actor> T setPos(T actor, Point2DInt point) {
        actor.setPosition(point.x, point.y);
        return actor;
    }

    public static void setPos(float x, float y, Actor... actors) {
        for (Actor actor : actors) {
            if (actor != null) {
                actor.setPosition(x, y);
            }
        }
    }

    /**
     * A non-null region is packed to its preferred size; null leaves the image with no drawable
     * and a size of zero.
     */
    public static void setRegion(Image image, TextureRegion textureRegion) {
        image.a(new TextureRegionDrawable(textureRegion));
        if (textureRegion != null) {
            image.pack();
        } else {
            image.a((Drawable) null);
            image.setSize(0, 0);
        }
    }

    @Deprecated
    public static <T extends Actor> T setScale(T actor, float scale) {
        actor.setScale(scale);
        return actor;
    }

    public static void setScale(Matrix3 matrix, float x, float y) {
        matrix.val[INDEX_SCALE_X] = x;
        matrix.val[INDEX_SCALE_Y] = y;
    }

    public static void setShear(Matrix3 matrix, float x, float y) {
        matrix.val[INDEX_SHEAR_X] = x;
        matrix.val[INDEX_SHEAR_Y] = y;
    }

    @Deprecated
    public static <T extends Actor> T setSize(T actor, float width, float height) {
        actor.setSize(width, height);
        return actor;
    }

    @Deprecated
    public static <T extends Actor> T setSize(T actor, int width, int height) {
        actor.setSize(width, height);
        return actor;
    }

    /**
     * For a static type of Widget, overload resolution picks this version over the deprecated
     * Actor ones, so invalidate makes the widget lay itself out again at the new size.
     */
    public static <T extends Widget> T setSize(T widget, float width, float height) {
        widget.setSize(width, height);
        widget.invalidate();
        return widget;
    }

    public static <T extends Widget> T setSize(T widget, int width, int height) {
        widget.setSize(width, height);
        widget.invalidate();
        return widget;
    }

    public static <T extends Actor> void setSize(T[] actors, int width, int height) {
        for (Actor a : actors) {
            if (a != null) {
                a.setSize(width, height);
            }
        }
    }

    /**
     * null is shown as empty text.
     */
    public static void setText(Label label, CharSequence text) {
        label.a(text == null ? "" : text);
    }

    public static void setTouchable(boolean touchable, Actor... actors) {
        for (Actor a : actors) {
            if (a != null) {
                a.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
            }
        }
    }

    public static void setTranslate(Matrix3 matrix, float x, float y) {
        matrix.val[INDEX_TRANSLATE_X] = x;
        matrix.val[INDEX_TRANSLATE_Y] = y;
    }

    @Deprecated
    public static void setVisible(boolean visible, Actor actor) {
        if (actor != null) {
            actor.setVisible(visible);
        }
    }

    public static void setVisible(boolean visible, List<? extends Actor> actors) {
        for (Actor actor : actors) {
            if (actor != null) {
                actor.setVisible(visible);
            }
        }
    }

    public static void setVisible(boolean visible, Actor... actors) {
        for (Actor actor : actors) {
            if (actor != null) {
                actor.setVisible(visible);
            }
        }
    }

    /**
     * libGDX findRegion returns null for a missing name, which is what makes the result false.
     */
    public static boolean textureExists(String name, String atlasName, GraphicsApi graphics) {
        return graphics.getTextureAtlas(atlasName).findRegion(name) != null;
    }

    /**
     * Sums only x and y, ignoring scale and rotation, and does not add the ancestor's own offset.
     * ancestor must be somewhere above actor. Example: actor at (5,5) inside a group at (10,0)
     * whose parent is ancestor gives (15,5).
     */
    public static void toAncestorCoordinates(Actor actor, Actor ancestor, Vector2 pos) {
        pos.x = actor.getX();
        pos.y = actor.getY();
        Actor parent = actor.getParent();
        while (parent != ancestor) {
            pos.x += parent.getX();
            pos.y += parent.getY();
            parent = parent.getParent();
        }
    }

    /**
     * Like toAncestorCoordinates, but every ancestor up to and including the root is added.
     */
    public static void toRootCoordinates(Actor actor, Vector2 pos) {
        pos.x = actor.getX();
        pos.y = actor.getY();
        Actor parent = actor.getParent();
        while (parent != null) {
            pos.x += parent.getX();
            pos.y += parent.getY();
            parent = parent.getParent();
        }
    }

    public static String toString(Actor actor) {
        return new ActorXmlStringView(actor).toString();
    }

    public static IXmlStringView xmlStringView(Actor actor) {
        return new ActorXmlStringView(actor);
    }

    /**
     * Gives the tree as XML-like text: each actor becomes an element named by its simple class
     * name, and xmlContent nests one element per child, so the whole subtree is written.
     */
    public static class ActorXmlStringView extends XmlStringViewAdapter {

        Actor actor;

        ActorXmlStringView(Actor actor) {
            this.actor = actor;
        }

        @Override
        public String toString() {
            return new XmlStringBuilder(this, actor.getClass().getSimpleName()).toString();
        }

        /**
         * The text attribute is added only for Label actors, from Label.b().
         */
        @Override
        public void xmlAttrs(XmlStringBuilder builder) {
            builder.attr("name", actor.getName());
            builder.attr("x", actor.getX());
            builder.attr("y", actor.getY());
            builder.attr("width", actor.getWidth());
            builder.attr("height", actor.getHeight());
            builder.attr("visible", actor.isVisible());

            if (actor instanceof Label) {
                builder.attr("text", ((Label) actor).b());
            }
        }

        /**
         * A child that is itself a Group adds its own children through the new view, so nesting
         * follows the actor hierarchy.
         */
        @Override
        public void xmlContent(XmlStringBuilder builder) {
            if (actor instanceof Group) {
                for (Actor child : ((Group) actor).getChildren()) {
                    builder.element(new ActorXmlStringView(child), child.getClass().getSimpleName());
                }
            }
        }
    }
}
