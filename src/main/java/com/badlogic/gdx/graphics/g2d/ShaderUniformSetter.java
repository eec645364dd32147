/*
 * Holds a named float uniform whose component count is fixed by the array given at construction,
 * and uploads it with setup(). The set methods write into that same array, so later setup() calls
 * send the new values.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.Arrays;

public class ShaderUniformSetter
{
    private final String name;

    private final float[] values;

    public ShaderUniformSetter( String name, float... values )
    {
        this.name = name;
        // The varargs array is stored without copying, so changes the caller makes to it are also
        // seen here.
        this.values = values;
    }

    public void set( float a )
    {
        // Each set overload writes only leading slots, leaving the rest as they were; writing past
        // the array's length throws ArrayIndexOutOfBoundsException.
        values[0] = a;
    }

    public void set( float a, float b )
    {
        values[0] = a;
        values[1] = b;
    }

    public void set( float a, float b, float c )
    {
        values[0] = a;
        values[1] = b;
        values[2] = c;
    }

    public void set( float a, float b, float c, float d )
    {
        values[0] = a;
        values[1] = b;
        values[2] = c;
        values[3] = d;
    }

    public void setById( int id, float value )
    {
        values[id] = value;
    }

    public void setup( ShaderProgram shader )
    {
        // The setUniformf overload is chosen by array length, and the shader must be bound when
        // this is called.
        switch( values.length )
        {
            case 1:
                shader.setUniformf( name, values[0] );
                break;
            case 2:
                shader.setUniformf( name, values[0], values[1] );
                break;
            case 3:
                shader.setUniformf( name, values[0], values[1], values[2] );
                break;
            case 4:
                shader.setUniformf( name, values[0], values[1], values[2], values[3] );
                break;
            // A length of 0 or more than 4 uploads nothing.
            default:
        }
    }

    @Override
    public String toString()
    {
        return "ShaderUniformSetter [name=" + name + ", values=" + Arrays.toString( values ) + "]";
    }

}
