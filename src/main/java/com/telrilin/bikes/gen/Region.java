package com.telrilin.bikes.gen;

/** Region paths */
public interface Region {
}
