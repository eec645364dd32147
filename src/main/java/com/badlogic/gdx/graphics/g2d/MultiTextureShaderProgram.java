/*
 * A shader program that binds up to two extra textures beside the batch's own: decalsTexture on
 * unit 1 and detailsTexture on unit 2. In begin(), each non-null one is bound and its sampler
 * uniform is pointed at that unit, after which unit 0 is made active again. The two factories
 * build the car-paint and decal-mixing programs, and both throw when compilation fails. Set the
 * textures before the batch starts the shader; they remain set until they are replaced.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

public class MultiTextureShaderProgram extends ExtendedShader
{

    private Texture decalsTexture;

    private Texture detailsTexture;

    private float value;

    public MultiTextureShaderProgram( String vertexShader, String fragmentShader )
    {
        super( vertexShader, fragmentShader );
    }

    public static MultiTextureShaderProgram getCarPaintShader()
    {
        // Where details is fully opaque or the background fully transparent, the output is
        // details; elsewhere vertex colour moves toward details by details.a minus 0.1, so
        // details.a 0.6 gives weight 0.5. The output alpha is always the background's, so
        // u_texture acts as a mask.
        MultiTextureShaderProgram shader = new MultiTextureShaderProgram(
                "attribute vec4 a_position;\n" +
                        "attribute vec4 a_color;\n" +
                        "attribute vec2 a_texCoord0;\n" +
                        "uniform mat4 u_projTrans;\n" +
                        "varying vec4 v_color;\n" +
                        "varying vec2 v_texCoords;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   v_color = a_color;\n" +
                        "   v_texCoords = a_texCoord0;\n" +
                        "   gl_Position =  u_projTrans * a_position;\n" +
                        "}\n",
                "#ifdef GL_ES\n" +
                        "#define LOWP lowp\n" +
                        "precision mediump float;\n" +
                        "#else\n" +
                        "#define LOWP\n" +
                        "#endif\n" +
                        "uniform sampler2D u_texture;\n" +
                        "uniform sampler2D detailsTexture;\n" +
                        "varying LOWP vec4 v_color;\n" +
                        "varying vec2 v_texCoords;\n" +
                        "void main() {\n" +
                        "vec4 background = texture2D(u_texture, v_texCoords);\n" +
                        "vec4 details = texture2D(detailsTexture, v_texCoords);\n" +
                        "" +
                        "if (details.a == 1.0 || background.a == 0.0) {" +
                        "gl_FragColor = details;\n" +
                        "} else {\n" +
                        "vec4 detailed = mix(v_color, details, details.a - 0.1);\n" +
                        "gl_FragColor = detailed;\n" +
                        "}" +
                        "gl_FragColor.a = background.a;" +
                        "}"
        );

        // Throws instead of returning a program that failed to compile, and includes the compiler
        // log in the message.
        if( !shader.isCompiled() )
        {
            throw new IllegalArgumentException( "Error compiling shader: " + shader.getLog() );
        }
        return shader;
    }

    public static MultiTextureShaderProgram getMixWithDecalsShader()
    {
        // Adds decal blending to the car-paint logic. A grey is built from the details luminance
        // (0.3 r + 0.59 g + 0.11 b); values below 0.5 lose 0.2 and the result is halved, so 0.4
        // becomes 0.1. That grey is added to the decal colour, then mixed over the detailed colour
        // by decals.a minus 0.1.
        MultiTextureShaderProgram shader = new MultiTextureShaderProgram(
                "attribute vec4 a_position;\n" +
                        "attribute vec4 a_color;\n" +
                        "attribute vec2 a_texCoord0;\n" +
                        "uniform mat4 u_projTrans;\n" +
                        "varying vec4 v_color;\n" +
                        "varying vec2 v_texCoords;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   v_color = a_color;\n" +
                        "   v_texCoords = a_texCoord0;\n" +
                        "   gl_Position =  u_projTrans * a_position;\n" +
                        "}\n",
                "#ifdef GL_ES\n" +
                        "#define LOWP lowp\n" +
                        "precision mediump float;\n" +
                        "#else\n" +
                        "#define LOWP\n" +
                        "#endif\n" +
                        "uniform sampler2D u_texture;\n" +
                        "uniform sampler2D decalsTexture;\n" +
                        "uniform sampler2D detailsTexture;\n" +
                        "varying LOWP vec4 v_color;\n" +
                        "varying vec2 v_texCoords;\n" +
                        "float getLuminance(in vec4 v) {\n" +
                        "return v.r * 0.3 + v.g * 0.59 + v.b * 0.11;\n" +
                        "}\n" +
                        "void main() {\n" +
                        "vec4 background = texture2D(u_texture, v_texCoords);\n" +
                        "vec4 details = texture2D(detailsTexture, v_texCoords);\n" +
                        "" +
                        "if (details.a == 1.0 || background.a == 0.0) {" +
                        "gl_FragColor = details;\n" +
                        "} else {\n" +
                        "vec4 detailed = mix(v_color, details, details.a - 0.1);\n" +
                        "vec4 decals = texture2D(decalsTexture, v_texCoords);\n" +
                        "float luminance = getLuminance(details);\n" +
                        "if(luminance < 0.5) luminance -= 0.2;" +
                        "luminance = luminance * 0.5;" +
                        "vec4 gray = vec4(luminance, luminance, luminance, details.a);\n" +
                        "vec4 decal = decals + gray;\n" +
                        "gl_FragColor = mix(detailed, decal, decals.a - 0.1);" +
                        "}" +
                        "gl_FragColor.a = background.a;" +
                        "}"
        );

        if( !shader.isCompiled() )
        {
            throw new IllegalArgumentException( "Error compiling shader: " + shader.getLog() );
        }
        return shader;
    }

    @Override
    public void begin()
    {
        super.begin();
        // A null texture is skipped, so its sampler keeps whatever unit it last pointed to.
        if( decalsTexture != null )
        {
            decalsTexture.bind( 1 );
            setUniformi( "decalsTexture", 1 );
        }
        if( detailsTexture != null )
        {
            detailsTexture.bind( 2 );
            setUniformi( "detailsTexture", 2 );
        }
        // Unit 0 is made active again so the batch's later bind of u_texture goes to unit 0 and
        // does not replace unit 1 or 2.
        Gdx.gl.glActiveTexture( GL20.GL_TEXTURE0 );
    }

    public void setDecalsTexture( Texture decalsTexture )
    {
        this.decalsTexture = decalsTexture;
    }

    public void setDetailsTexture( Texture detailsTexture )
    {
        this.detailsTexture = detailsTexture;
    }

    public void setValue( float value )
    {
        this.value = value;
    }
}
