/*
 * Carries one scene2d input event: its Type, stage x and y, pointer, button, key code, character,
 * amount and a related actor, each written and read through its own setter and getter. reset calls
 * the superclass reset and then clears only the related actor and the button, so the other fields
 * keep their previous values until set again.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputEvent extends d {
   private Type a;
   private float b;
   private float c;
   private int d;
   private int e;
   private int f;
   private int g;
   private char h;
   private Actor i;

   @Override
   public void reset() {
      super.reset();
      this.i = null;
      // -1 is the button value left after reset, before any button is set.
      this.e = -1;
   }

   public final float k() {
      return this.b;
   }

   public final void a(float stageX) {
      this.b = stageX;
   }

   public final float l() {
      return this.c;
   }

   public final void b(float stageY) {
      this.c = stageY;
   }

   public final Type m() {
      return this.a;
   }

   public final void a(Type type) {
      this.a = type;
   }

   public final int n() {
      return this.d;
   }

   public final void a(int pointer) {
      this.d = pointer;
   }

   public final int o() {
      return this.e;
   }

   public final void b(int button) {
      this.e = button;
   }

   public final int p() {
      return this.f;
   }

   public final void c(int keyCode) {
      this.f = keyCode;
   }

   public final char q() {
      return this.h;
   }

   public final void a(char character) {
      this.h = character;
   }

   public final int r() {
      return this.g;
   }

   public final void d(int amount) {
      this.g = amount;
   }

   public final Actor s() {
      return this.i;
   }

   public final void c(Actor relatedActor) {
      this.i = relatedActor;
   }

   /**
    * Writes the stored stage x and y into out, passes it to the actor's stageToLocalCoordinates
    * and returns that same out object, so a caller can reuse one vector.
    */
   public final Vector2 a(Actor actor, Vector2 out) {
      out.b(this.b, this.c);
      actor.stageToLocalCoordinates(out);
      return out;
   }

   // -2.1474836E9F is Integer.MIN_VALUE as a float
   public final boolean t() {
      // Exact comparison: stage x at the sentinel with stage y 5 still returns true, while any
      // other value, NaN included, returns false.
      return this.b == -2.1474836E9F || this.c == -2.1474836E9F;
   }

   @Override
   public String toString() {
      return this.a.toString();
   }

   /**
    * Ten kinds, which toString reports by name.
    */
   public static enum Type {
      touchDown,
      touchUp,
      touchDragged,
      mouseMoved,
      enter,
      exit,
      scrolled,
      keyDown,
      keyUp,
      keyTyped;
   }
}
