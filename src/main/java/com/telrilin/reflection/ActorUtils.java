/*
 * Helpers for placing scene2d actors: a shared 800 by 480 root group, an image setter that loads a
 * nine-patch or a texture region by path through the app's GdxFactory service, a size copier, and
 * an aligner that positions one actor against another's bounds by a CreateItem.Align value. The
 * aligner measures the child by its scaled size taken as absolute values and corrects mirrored
 * actors afterwards.
 */
package com.telrilin.reflection;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.dragracingbe.DragRacingApp;

import lorvario.common.gdx.GdxFactory;
import lorvario.common.gdx.GdxHelper;
import lorvario.util.array.ILink$Link2;

public final class ActorUtils {
    /**
     * The static block gives the root its 800 by 480 size when the class loads.
     */
    public static final Group root = new Group();
    static {
        GdxHelper.setSize(root, 800, 480);
    }
    /**
     * Link object that routes an (Image, String) pair into applyImage.
     */
    public static final ILink$Link2<Image, String> imageSetter = new ImageSetterLink();

    public static void applyImage(Image actor, String path) {
        // A null path is passed on as a null region instead of being looked up.
        if (path == null) {
            GdxHelper.setRegion(actor, null);
        } else {
            GdxFactory factory = DragRacingApp.getService(GdxFactory.class);
            // A '{' after the first character selects a nine-patch; a '{' at index 0 gives indexOf
            // 0 and falls through to a plain region.
            if (path.indexOf('{') > 0) {
                actor.setPatch(factory.getNinePatch(path));
            } else {
                GdxHelper.setRegion(actor, factory.getTextureRegion(path));
            }
        }
    }

    public static void copySize(Actor child, Actor actor) {
        child.width = actor.width;
        child.height = actor.height;
    }

    /**
     * Places child against actor's x, y, width and height and returns the same child; child's
     * scale is used, actor's is not.
     */
    public static Actor align(Actor child, Actor actor, CreateItem.Align align) {
        float height = child.height;
        float scaledWidth = child.width * child.scaleX;
        float scaledHeight = height * child.scaleY;
        // Mirrored actors have negative scale, so sizes are made absolute; width 10 with scaleX -2
        // gives 20.
        if (scaledWidth < 0) scaledWidth = -scaledWidth;
        if (scaledHeight < 0) scaledHeight = -scaledHeight;
        switch (align) {
            // NULL returns at once and skips the mirror correction below.
            case NULL:
                return child;
            case CENTER:
                // Example: actor at x 0 with width 100 and a child 20 wide gives x = 0 + 50 - 10 =
                // 40.
                child.y = actor.y + actor.height / 2 - (scaledHeight / 2);
                child.x = actor.x + actor.width / 2 - (scaledWidth / 2);
                break;
            case CENTER_BOTTOM:
                child.x = actor.x + actor.width / 2 - (scaledWidth / 2);
                child.y = actor.y;
                break;
            case CENTER_TOP:
                child.x = actor.x + actor.width / 2 - (scaledWidth / 2);
                child.y = actor.y + actor.height - scaledHeight;
                break;
            case CENTER_RIGHT:
                child.y = actor.y + actor.height / 2 - (scaledHeight / 2);
                child.x = actor.x + actor.width - scaledWidth;
                break;
            case TOP_RIGHT:
                child.y = actor.y + actor.height - scaledHeight;
                child.x = actor.x + actor.width - scaledWidth;
                break;
            case TOP_LEFT:
                child.y = actor.y + actor.height - scaledHeight;
                child.x = actor.x;
                break;
            case CENTER_LEFT:
                // Only this case truncates the actor's midpoint to an int before subtracting half
                // the child's height: y 0 and height 45 give 22 minus that half.
                child.y = (int) (actor.y + actor.height / 2) - (scaledHeight / 2);
                child.x = actor.x;
                break;
            case BOTTOM_RIGHT:
                child.x = actor.x + actor.width - scaledWidth;
                child.y = actor.y;
                break;
            case BOTTOM_LEFT:
                child.x = actor.x;
                child.y = actor.y;
                break;

            // OUTSIDE cases put the child just past the actor's edge, touching it, instead of
            // inside.
            case OUTSIDE_CENTER_RIGHT:
                child.y = actor.y + actor.height / 2 - (scaledHeight / 2);
                child.x = actor.x + actor.width;
                break;
            case OUTSIDE_RIGHT_BOTTOM:
                child.y = actor.y;
                child.x = actor.x + actor.width;
                break;
            case OUTSIDE_RIGHT_TOP:
                child.y = actor.y + actor.height - scaledHeight;
                child.x = actor.x + actor.width;
                break;
            case OUTSIDE_CENTER_LEFT:
                child.y = actor.y + actor.height / 2 - (scaledHeight / 2);
                child.x = actor.x - scaledWidth;
                break;

            case OUTSIDE_CENTER_TOP:
                child.y = actor.y + actor.height;
                child.x = actor.x + actor.width / 2 - (scaledWidth / 2);
                break;
            case OUTSIDE_CENTER_BOTTOM:
                child.y = actor.y - scaledHeight;
                child.x = actor.x + actor.width / 2 - (scaledWidth / 2);
                break;
            case OUTSIDE_BOTTOM_LEFT:
                child.y = actor.y - scaledHeight;
                child.x = actor.x;
                break;
            default:
                break;
        }
        // Example: width 20 with scaleX -1 draws leftward from x, so adding 20 makes it cover the
        // aligned span again.
        if (child.scaleX < 0) {
            // a negative scale mirrors the actor, so shift it back into place
            child.x += scaledWidth;
        }
        if (child.scaleY < 0) {
            // a negative scale mirrors the actor, so shift it back into place
            child.y += scaledHeight;
        }
        return child;
    }
}
