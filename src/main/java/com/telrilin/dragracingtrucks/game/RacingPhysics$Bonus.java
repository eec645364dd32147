package com.telrilin.dragracingtrucks.game;

public enum RacingPhysics$Bonus {
    EARLY, GOOD, PERFECT, LATE;
}
