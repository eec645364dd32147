/*
 * Holds app services keyed by class and passes lifecycle and frame callbacks on to them. register
 * stores a value under its type and also tracks it. track sorts values into two lists by the
 * interfaces they implement: one for lifecycle, setup, tick and no-argument updates, the other for
 * float updates and rendering. Each pass walks a SnapshotArray between begin and end, so services
 * added or removed during a callback do not disturb the pass in progress. dispose calls dispose on
 * each Lifecycle, then empties the map and both lists.
 */
package cm.common.gdx.app;

import cm.common.gdx.MainThread;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;

public class ServiceRegistry implements Lifecycle, FloatUpdatable, Updatable {

          /**
           * Caches whether assertions are enabled for this class, so the thread check in register
           * runs only with assertions on.
           */
          private static final boolean assertionsOff = !ServiceRegistry.class.desiredAssertionStatus();
  
          /**
           * Map from registered type to instance; values tracked without register, as addService
           * does, are absent here.
           */
          ObjectMap<Class<?>, Object>     services = new ObjectMap<Class<?>, Object>(64);
          
          /**
           * Values that get lifecycle, update(), setup or tick calls, in the order they were
           * tracked.
           */
          SnapshotArray<Object> objects = new SnapshotArray<Object>();
          
          /**
           * Values that get update(float) or render on each frame.
           */
          SnapshotArray<Object> updatables = new SnapshotArray<Object>();

          @Override
          public final void update() {
            // An exception from any service stops the pass, prints its trace and asks libGDX to
            // exit the app.
            try {
              final Object[] array = this.objects.begin();
              for ( int i = 0, j = this.objects.size; i < j; i++ ) {
                Object object = array[i];
                // A value implementing several of these interfaces gets each call in turn: update,
                // then setup, then tick; setup runs on every pass, not once.
                if ( object instanceof Updatable ) {
                  ((Updatable) object).update();
                }
                if ( object instanceof SetupListener ) {
                  ((SetupListener) object).setup();
                }
                if ( object instanceof Tickable ) {
                  ((Tickable) object).tick();
                }
              }
              objects.end();
            } catch (Exception e) {
              e.printStackTrace();
              Gdx.app.exit();
            }
          }

          @Override
          public final void update(final float delta) {
            // No exception guard here, so a failing service propagates into AppCore.render; a
            // value that is both FloatUpdatable and Renderable gets update then render with the
            // same delta.
            final Object[] list = this.updatables.begin();
            for (int i = 0, j = updatables.size; i < j; i++) {
              if (list[i] instanceof FloatUpdatable) {
                ((FloatUpdatable) list[i]).update(delta);
              }
              if (list[i] instanceof Renderable) {
                ((Renderable) list[i]).render(delta);
              }
            }
            this.updatables.end();
          }

          public final <T> void register(Class<T> type, T value) {
            // With assertions enabled, registering off the main thread ends the app
            if ( !assertionsOff && !MainThread.isMainThread() ) {
              // isMainThread is true on any thread until a main thread is recorded, so
              // registrations made before create pass this check.
              System.exit(0);
            }
            services.put(type, value);
            // A repeated type replaces the map entry, but track adds the new value again, so the
            // old and new instances both stay tracked.
            track(value);
          }

          final <T> void track(T value) {
            // A value can land in both lists; one implementing none of these interfaces is kept
            // only in the map.
            if ((value instanceof Lifecycle) || (value instanceof Updatable) || (value instanceof SetupListener)
                || (value instanceof Tickable)) {
              this.objects.add(value);
            }
            if ((value instanceof FloatUpdatable) || (value instanceof Renderable)) {
              updatables.add(value);
            }
          }
          
          @Override
          public void create() {
            final Object[] list = objects.begin();
            for ( int i = 0, j = objects.size; i < j; i++ ) {
              // Each create is guarded on its own, so one failing service is logged and the rest
              // are still created.
              try {
                Object object = list[i];
                if (object instanceof Lifecycle) {
                  ((Lifecycle) object).create();
                }
              } catch (Exception e) {
                e.printStackTrace();
                Exceptions.rootCause(e);
              }
            }
            objects.end();
          }

          @Override
          public void dispose() {
            // Unlike create, a throwing dispose stops the loop before the map and lists are
            // cleared.
            final Object[] list = objects.begin();
            for ( int i = 0, j = objects.size; i < j; i++ ) {
              Object object = list[i];
              if (object instanceof Lifecycle) {
                ((Lifecycle) object).dispose();
              }
            }
            objects.end();
            // Clearing after the loop drops every reference, including non-Lifecycle values, so
            // nothing remains registered.
            services.clear();
            objects.clear();
            updatables.clear();
          }

          @Override
          public void pause() {
            final Object[] list = objects.begin();
            // Pause, resize and resume follow the same pattern: each Lifecycle in tracked order,
            // with no exception guard.
            for ( int i = 0, j = objects.size; i < j; i++ ) {
              Object object = list[i];
              if (object instanceof Lifecycle) {
                ((Lifecycle) object).pause();
              }
            }
            objects.end();
          }

          @Override
          public void resize(int width, int height) {
            final Object[] list = objects.begin();
            for ( int i = 0, j = objects.size; i < j; i++ ) {
              Object object = list[i];
              if (object instanceof Lifecycle) {
                ((Lifecycle) object).resize(width, height);
              }
            }
            objects.end();
          }

          @Override
          public void resume() {
            final Object[] list = objects.begin();
            for ( int i = 0, j = objects.size; i < j; i++ ) {
              Object object = list[i];
              if (object instanceof Lifecycle) {
                ((Lifecycle) object).resume();
              }
            }
            objects.end();
          }
        }
