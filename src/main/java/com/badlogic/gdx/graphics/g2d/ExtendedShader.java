/*
 * A shader program built from file handles or from source strings. When assertions are enabled,
 * the string constructor also rejects vertex or fragment source that contains the word discard.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ExtendedShader extends ShaderProgram
{

    public ExtendedShader( FileHandle vertexShader, FileHandle fragmentShaderSource )
    {
        super( vertexShader, fragmentShaderSource );
    }

    public ExtendedShader( String vertexShader, String fragmentShader )
    {
        super( vertexShader, fragmentShader );

        // These checks run only after the superclass has already compiled the sources, and only
        // when Java assertions are enabled.
        assert !vertexShader.contains( "discard" ) : "Do not used discard function in shader, Andreno device will freez with CPU may be pegged issue";

        assert !fragmentShader.contains( "discard" ) : "Do not used discard function in shader, Andreno device will freez with CPU may be pegged issue";
    }
}
