/*
 * Reads and writes a skin's resources and styles as a compact binary stream. An array of class
 * mappings, each with a read and a write for one class, is passed to SerializeHelper, which picks
 * the mapping for every object. Fields inside a style go back through the private a(input) and
 * a(output, object) helpers, so a style writes its nine-patches, regions, fonts and colors one
 * after another. Regions are built against the one texture given through a(Texture), and fonts
 * come from the loader given through a(IBitmapFontLoader), so both should be set before a stream
 * holding them is read. The stream is a signature string, then a count and key/value pairs for
 * resources, then the same for styles, with mapping and font helper state reset before and after
 * each pass.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox.SelectBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane.SplitPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.ObjectMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lorvario.common.gdx.ColorHelper;
import lorvario.common.gdx.serialize.SerializeDataInput;
import lorvario.common.gdx.serialize.SerializeDataOutput;
import lorvario.common.gdx.serialize.SerializeHelper;
import lorvario.common.gdx.serialize.SerializeHelper.ClassMapping;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;

/**
 * The texture, the font loader and the font helper are instance fields shared by every mapping in
 * the array, so one instance carries their state from call to call.
 */
public class SkinSerializer
{

    /** reads and writes the bitmap font data */
    final BinaryBitmapFontDataHelper d = new BinaryBitmapFontDataHelper();
    /** texture all serialized regions belong to */
    Texture b;
    /** creates fonts from the deserialized font data */
    IBitmapFontLoader c;

    /** serializers for the supported resource and style classes */
    private final ClassMapping<?> e[] = SerializeHelper.timeLogWrap(new ClassMapping<?>[] {

    /** Color */
    new ClassMapping<Color>(Color.class, true)
    {
        // The int from the stream is handed straight to ColorHelper, so the round trip holds only
        // as long as newColor inverts colorToIntBits.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            return ColorHelper.newColor(input.readInt());
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            output.writeInt(ColorHelper.colorToIntBits((Color) object));
        }
    },

    /** NinePatch */
    new ClassMapping<NinePatch>(NinePatch.class, true)
    {
        // The color comes first, then a region count: a count of zero or more is followed by that
        // many regions in patch order, and a negative count is followed by one center region only.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            Color color = a(input);
            NinePatch patch;
            int count = input.readInt();
            if (count >= 0)
            {
                TextureRegion textures[] = new TextureRegion[count];
                for (int i = 0; i < textures.length; ++i)
                {
                    textures[i] = a(input);
                }
                // The regions are passed in the order they were written, which is the order
                // getPatches returned them on the writing side.
                patch = new NinePatch(textures);
            }
            else
            {
                // only the center patch was stored
                TextureRegion texture = a(input);
                patch = new NinePatch(texture);
            }
            // The color is applied after the patch is built, because it is not part of either
            // constructor call.
            patch.setColor(color);

            return patch;
        }

        // Writes the color first so the reader can take it before it knows which of the two
        // layouts follows.
        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            NinePatch patch = (NinePatch) object;

            a(output, patch.getColor());

            TextureRegion[] patches = patch.getPatches();
            // True only when index 4, the center, is the one region present; for example a patch
            // built from a single region writes the marker -1 and one region instead of a count of
            // nine and nine entries.
            boolean isTexture = patches[0] == null
                    && patches[1] == null
                    && patches[2] == null
                    && patches[3] == null
                    && patches[4] != null
                    && patches[5] == null
                    && patches[6] == null
                    && patches[7] == null
                    && patches[8] == null;

            if (isTexture)
            {
                output.writeInt(-1);
                a(output, patches[4]);
            }
            else {
                output.writeInt(patches.length);
                for (TextureRegion textureRegion : patches)
                {
                    a(output, textureRegion);
                }
            }
        }
    },

    /** TextureRegion */
    new ClassMapping<TextureRegion>(TextureRegion.class, true)
    {
        // The first signed byte picks the layout: zero or more means it is x and three more bytes
        // follow, while the -1 marker means four shorts follow.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            // readByte is signed, so a stored value from 0 to 127 comes back unchanged, which is
            // why the writer switches layouts above 127.
            int x = input.readByte();
            int y;
            int regionWidth;
            int regionHeight;
            if (x >= 0)
            {
                y = input.readByte();
                regionWidth = input.readByte();
                regionHeight = input.readByte();
            }
            else
            {
                x = input.readShort();
                y = input.readShort();
                regionWidth = input.readShort();
                regionHeight = input.readShort();
            }
            // The region is always built on the texture set through a(Texture); nothing about the
            // texture itself is stored in the stream.
            assert b != null;
            return new TextureRegion(b, x, y, regionWidth, regionHeight);
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            TextureRegion region = (TextureRegion) object;
            assert region.getTexture() == b;
            // Any one value over 127 switches all four to shorts, since a signed byte cannot hold
            // it; for example x=200 writes -1 then four shorts, nine bytes in place of four.
            if (region.getRegionX() > 127 || region.getRegionY() > 127 || region.getRegionWidth() > 127 || region.getRegionHeight() > 127)
            {
                // -1 marks that shorts follow
                output.writeByte(-1);
                output.writeShort(region.getRegionX());
                output.writeShort(region.getRegionY());
                output.writeShort(region.getRegionWidth());
                output.writeShort(region.getRegionHeight());
            }
            else
            {
                output.writeByte(region.getRegionX());
                output.writeByte(region.getRegionY());
                output.writeByte(region.getRegionWidth());
                output.writeByte(region.getRegionHeight());
            }
        }
    },

    /** BitmapFont */
    new ClassMapping<BitmapFont>(BitmapFont.class, true)
    {
        // Java evaluates arguments left to right, so the path is read before the helper reads the
        // font data, matching the write order below.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            BitmapFontData data = new BitmapFontData();
            // The loader decides how the font is created from its path and data; with no loader
            // set this call fails on a null reference.
            return c.loadBitmapFont(
                    input.readUTF(), d.a(data, input));
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            BitmapFontData data = ((BitmapFont) object).getData();

            // Backslashes are turned into forward slashes so the stored path has the same form
            // whichever separator the writing platform used.
            output.writeUTF(data.getFontFile().toString().replace('\\', '/'));
            d.a(data, output);
        }
    },

    /** Texture */
    new ClassMapping<Texture>(Texture.class)
    {
        // No bytes are read: any Texture in the stream resolves to the shared texture set through
        // a(Texture).
        @Override
        public Object read(SerializeDataInput input)
        {
            assert b != null;
            return b;
        }

        // Writes no payload for the texture itself, since the reader always returns the shared
        // one.
        @Override
        public void write(Object object, SerializeDataOutput output)
        {
        }
    },


    /** WindowStyle */
    new ClassMapping<WindowStyle>(WindowStyle.class)
    {
        // Fields are read in exactly the order write stores them; reordering either side misaligns
        // every object after this one in the stream.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            WindowStyle object = new WindowStyle();
            object.background = a(input);
            object.titleFont = a(input);
            object.titleFontColor = a(input);
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            WindowStyle o = (WindowStyle) object;
            a(output, o.background);
            a(output, o.titleFont);
            a(output, o.titleFontColor);
        }
    },

    /** SliderStyle */
    new ClassMapping<SliderStyle>(SliderStyle.class)
    {
        // The two fields d and e are read back in the order write stores them.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            SliderStyle object = new SliderStyle();
            object.d = a(input);
            object.e = a(input);
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            SliderStyle o = (SliderStyle) object;
            a(output, o.d);
            a(output, o.e);
        }
    },

    /** TextButtonStyle */
    new ClassMapping<TextButtonStyle>(TextButtonStyle.class)
    {
        // Three drawables, four raw floats, three colors, then the font; the floats are written
        // directly, not through a mapping.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            TextButtonStyle object = new TextButtonStyle();
            object.down = a(input);
            object.up = a(input);
            object.checked = a(input);
            // Offsets are plain floats in the stream, so unlike the object fields they carry no
            // mapping of their own.
            object.pressedOffsetX = input.readFloat();
            object.pressedOffsetY = input.readFloat();
            object.unpressedOffsetX = input.readFloat();
            object.unpressedOffsetY = input.readFloat();
            object.fontColor = a(input);
            object.downFontColor = a(input);
            object.checkedFontColor = a(input);
            object.font = a(input);
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            TextButtonStyle o = (TextButtonStyle) object;
            a(output, o.down);
            a(output, o.up);
            a(output, o.checked);
            output.writeFloat(o.pressedOffsetX);
            output.writeFloat(o.pressedOffsetY);
            output.writeFloat(o.unpressedOffsetX);
            output.writeFloat(o.unpressedOffsetY);
            a(output, o.fontColor);
            a(output, o.downFontColor);
            a(output, o.checkedFontColor);
            a(output, o.font);
        }
    },

    /** TextFieldStyle */
    new ClassMapping<TextFieldStyle>(TextFieldStyle.class)
    {
        // Seven object fields, each resolved by its own mapping, in the same order the write below
        // uses.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            TextFieldStyle object = new TextFieldStyle();
            object.selection = a(input);
            object.background = a(input);
            object.cursor = a(input);
            object.font = a(input);
            object.messageFont = a(input);
            object.fontColor = a(input);
            object.messageFontColor = a(input);
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            TextFieldStyle o = (TextFieldStyle) object;
            a(output, o.selection);
            a(output, o.background);
            a(output, o.cursor);
            a(output, o.font);
            a(output, o.messageFont);
            a(output, o.fontColor);
            a(output, o.messageFontColor);
        }
    },

    /** ListStyle */
    new ClassMapping<ListStyle>(ListStyle.class)
    {
        // Four object fields, a to d, read in the order written.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            ListStyle object = new ListStyle();
            object.a = a(input);
            object.b = a(input);
            object.c = a(input);
            object.d = a(input);
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            ListStyle o = (ListStyle) object;
            a(output, o.a);
            a(output, o.b);
            a(output, o.c);
            a(output, o.d);
        }
    },

    /** SelectBoxStyle */
    new ClassMapping<SelectBoxStyle>(SelectBoxStyle.class)
    {
        // Five object fields go through mappings and the last field, f, is a raw float.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            SelectBoxStyle object = new SelectBoxStyle();
            object.a = a(input);
            object.b = a(input);
            object.c = a(input);
            object.d = a(input);
            object.e = a(input);
            // Read as a bare float because write stores it with writeFloat rather than through a
            // mapping.
            object.f = input.readFloat();
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            SelectBoxStyle o = (SelectBoxStyle) object;
            a(output, o.a);
            a(output, o.b);
            a(output, o.c);
            a(output, o.d);
            a(output, o.e);
            output.writeFloat(o.f);
        }
    },

    /** SplitPaneStyle */
    new ClassMapping<SplitPaneStyle>(SplitPaneStyle.class)
    {
        // A single object field, a.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            SplitPaneStyle object = new SplitPaneStyle();
            object.a = a(input);
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            SplitPaneStyle o = (SplitPaneStyle) object;
            a(output, o.a);
        }
    },

    /** ButtonStyle */
    new ClassMapping<ButtonStyle>(ButtonStyle.class)
    {
        // Same leading layout as TextButtonStyle without its colors and font, so the two mappings
        // stay separate even though the first seven fields match.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            ButtonStyle object = new ButtonStyle();
            object.down = a(input);
            object.up = a(input);
            object.checked = a(input);
            object.pressedOffsetX = input.readFloat();
            object.pressedOffsetY = input.readFloat();
            object.unpressedOffsetX = input.readFloat();
            object.unpressedOffsetY = input.readFloat();
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            ButtonStyle o = (ButtonStyle) object;
            a(output, o.down);
            a(output, o.up);
            a(output, o.checked);
            output.writeFloat(o.pressedOffsetX);
            output.writeFloat(o.pressedOffsetY);
            output.writeFloat(o.unpressedOffsetX);
            output.writeFloat(o.unpressedOffsetY);
        }
    },

    /** LabelStyle */
    new ClassMapping<LabelStyle>(LabelStyle.class)
    {
        // The font and then the color, each through its own mapping.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            LabelStyle object = new LabelStyle();
            object.font = a(input);
            object.fontColor = a(input);
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            LabelStyle o = (LabelStyle) object;
            a(output, o.font);
            a(output, o.fontColor);
        }
    },

    /** ScrollPaneStyle */
    new ClassMapping<ScrollPaneStyle>(ScrollPaneStyle.class)
    {
        // Five object fields, a to e, in the order written.
        @Override
        public Object read(SerializeDataInput input) throws IOException
        {
            ScrollPaneStyle object = new ScrollPaneStyle();
            object.a = a(input);
            object.b = a(input);
            object.c = a(input);
            object.d = a(input);
            object.e = a(input);
            return object;
        }

        @Override
        public void write(Object object, SerializeDataOutput output) throws IOException
        {
            ScrollPaneStyle o = (ScrollPaneStyle) object;
            a(output, o.a);
            a(output, o.b);
            a(output, o.c);
            a(output, o.d);
            a(output, o.e);
        }
    },
    
    });

    /** Sets the texture all regions are read from and written against. */
    public final void a(Texture texture)
    {
        // Not cleared by the reset helper, so this texture serves every later read and write until
        // it is replaced.
        this.b = texture;
    }

    /** Sets the loader that creates fonts while reading. */
    public final void a(IBitmapFontLoader bitmapFontLoader)
    {
        // Used only when a BitmapFont is read; writing never touches the loader.
        this.c = bitmapFontLoader;
    }

    /** Writes all resources and styles of the skin to the stream and closes it. */
    public final void a(PatchedSkin skin, OutputStream out) throws IOException
    {
        // The output wraps the caller's stream and is closed at the end, so the caller's stream is
        // closed too.
        SerializeDataOutput output = new SerializeDataOutput(out);
        try
        {

        // The reader resets at the same point, so both sides start from matching mapping and font
        // helper state.
        a();

        // Must match the string the reader checks, or reading returns false.
        output.writeUTF("SkinSerializer");

        // The reader loops this many times reading one key and value, so the count has to equal
        // the total number of entries over all inner maps; for example two inner maps with 3 and 2
        // entries need a count of 5.
        output.writeInt(skin.getResourcesCount());
        // Only inner keys and values are written; the outer map keys are not stored, and the
        // reader regroups entries through addResource and addStyle.
        for (ObjectMap<String, Object> o : skin.resources.values())
        {
            a(output, o);
        }

        output.writeInt(skin.getStylesCount());
        for (ObjectMap<String, Object> o : skin.styles.values())
        {
            a(output, o);
        }

        // Reset again after the last object, mirroring the reader.
        a();

        }
        finally
        {
        // Runs in finally, so closing is attempted even when a write throws.
        IOHelper.safeClose(output);
        }
    }

    /** Resets the serializer state between runs. */
    private void a()
    {
        // Both the mapping array and the font helper hold state between calls, so both are reset
        // together.
        SerializeHelper.resetInstanceResolvers(e);
        d.a();
    }

    /** Writes each key of the map followed by its value. */
    private void a(SerializeDataOutput output, ObjectMap<String, Object> map) throws IOException
    {
        // Keys come in whatever order map.keys() yields; the reader does not depend on order,
        // since it reads each key with its value.
        for (String key : map.keys())
        {
            output.writeUTF(key);
            a(output, map.get(key));
        }
    }

    /** Replaces the skin's resources and styles with those read from the stream; false if the signature does not match. */
    public final boolean a(PatchedSkin skin, InputStream in) throws IOException
    {
        // The input is not closed here, unlike in the writer, so the caller keeps ownership of the
        // stream.
        SerializeDataInput input = new SerializeDataInput(in);

        // read and check signature
        if ( !"SkinSerializer".equals(input.readUTF()) )
        {
            // Returns before anything is cleared, so a stream with the wrong signature leaves the
            // skin as it was.
            return false;
        }

        // Once the signature matches, the old content is dropped first; if a later read throws,
        // the skin keeps only what was added before the failure.
        skin.resources.clear();
        skin.styles.clear();

        a();

        // Each of the count entries is a key followed by an object whose class is chosen by the
        // mappings.
        int count = input.readInt();
        for (int i = 0; i < count; i++)
        {
            String key = input.readUTF();
            Object resource = a(input);
            // Checked only when assertions are on; otherwise a null result is passed on to
            // addResource.
            assert resource != null : "null resource " + key;
            skin.addResource(key, resource);
        }

        // Same layout as the resources block, read straight after it.
        count = input.readInt();
        for (int i = 0; i < count; i++)
        {
            String key = input.readUTF();
            Object style = a(input);
            assert style != null : "null style " + key;
            skin.addStyle(key, style);
        }

        // Reset after the last object, matching the writer.
        a();

        return true;
    }

    /** Reads the next object with the matching mapping. */
    @SuppressWarnings("unchecked")
    private <T> T a(SerializeDataInput input) throws IOException
    {
        // The cast is unchecked, so a stream out of step with the mappings shows up as a
        // ClassCastException at the caller's assignment, for example object.font receiving a
        // Color.
        return (T) SerializeHelper.read(input, e);
    }

    /** Writes the object with the matching mapping. */
    private <T> void a(SerializeDataOutput output, T object) throws IOException
    {
        // False when no mapping in the array handles the object's class.
        boolean handled = SerializeHelper.write(object, output, e); 
        if ( !handled )
        {
            // An unsupported class stops the write with a runtime exception instead of leaving a
            // gap the reader could not detect.
            LangHelper.throwRuntime("No Serializer for class: " + object.getClass());
        }
    }
}
