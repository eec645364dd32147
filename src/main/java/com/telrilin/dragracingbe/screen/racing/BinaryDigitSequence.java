package com.telrilin.dragracingbe.screen.racing;

final class BinaryDigitSequence implements CharSequence {
    final RacingScreen screen;

    BinaryDigitSequence(RacingScreen value) {
        screen = value;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return null;
    }

    @Override
    public final int length() {
        return 2;
    }

    @Override
    public final char charAt(int index) {
        char digit;
        switch (index) {
            case 0: 
                digit = 48;
                break;
            case 1: 
                digit = 49;
                break;
            default: {
                digit = '\u0000';
                break;
            }
        }

        return digit;
    }
}
