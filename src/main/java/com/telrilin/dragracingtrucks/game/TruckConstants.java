package com.telrilin.dragracingtrucks.game;

public interface TruckConstants {
}
