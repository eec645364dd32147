package com.telrilin.dragracingbe.model;

public interface ActionListener {
    
    /**
     * Performs an action with the given argument.
     */
    public void actionPerformed(Object source);
    
}
