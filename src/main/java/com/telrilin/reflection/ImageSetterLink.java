/*
 * Adapter that casts the link arguments to an Image and a String path and passes them to
 * ActorUtils.applyImage.
 */
package com.telrilin.reflection;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import lorvario.util.array.ILink;

final class ImageSetterLink implements ILink.Link2 {
    @Override
    public final void link(Object impl, Object data) {
        ActorUtils.applyImage((Image) impl, (String) (data));
    }
}
