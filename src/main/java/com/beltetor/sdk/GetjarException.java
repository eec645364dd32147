/*
 * Unchecked exception for SDK errors that callers need not declare; each constructor passes its
 * message, cause or both straight to RuntimeException.
 */
package com.beltetor.sdk;

public class GetjarException extends RuntimeException
{
    private static final long serialVersionUID = -127143903208982659L;

    public GetjarException()
    {
        super();
    }
    
    public GetjarException( String message )
    {
        super( message );
    }
    
    public GetjarException( String message, Throwable cause )
    {
        super( message, cause );
    }
    
    public GetjarException( Throwable cause )
    {
        super( cause );
    }
}
