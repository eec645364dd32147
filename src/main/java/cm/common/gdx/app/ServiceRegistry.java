package cm.common.gdx.app;

import cm.common.gdx.MainThread;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.am;
import com.badlogic.gdx.utils.bg;

public class ServiceRegistry implements Lifecycle, FloatUpdatable, Updatable {

          /**
           * Read once at class load. The main-thread check in register runs only with -ea.
           */
          private static final boolean assertionsOff = !ServiceRegistry.class.desiredAssertionStatus();
  
          am<Class<?>, Object>     services = new am<Class<?>, Object>(64);
          
          bg<Object> objects = new bg<Object>((byte) 0);
          
          bg<FloatUpdatable> updatables = new bg<FloatUpdatable>(FloatUpdatable.class);

          /**
           * The count is read once, so objects tracked during the pass wait for the next one. Any
           * exception stops the pass and exits the app.
           */
          @Override
          public final void update() {
            try {
              final Object[] array = this.objects.f();
              for ( int i = 0, j = this.objects.b; i < j; i++ ) {
                Object object = array[i];
                if ( object instanceof Updatable ) {
                  ((Updatable) object).update();
                }
              }
              objects.g();
            } catch (Exception e) {
              e.printStackTrace();
              Gdx.app.exit();
            }
          }

          /**
           * Unlike update(), there is no catch here, so an exception leaves render.
           */
          @Override
          public final void update(final float delta) {
            final FloatUpdatable[] list = this.updatables.f();
            for (int i = 0, j = updatables.b; i < j; i++) {
              list[i].update(delta);
            }
            this.updatables.g();
          }

          public final <T> void register(Class<T> type, T value) {
            // With assertions enabled, registering off the main thread ends the app
            if ( !assertionsOff && !MainThread.isMainThread() ) {
              System.exit(0);
            }
            services.a(type, value);
            track(value);
          }

          /**
           * A value that is both Lifecycle or Updatable and FloatUpdatable goes into both lists.
           */
          final <T> void track(T value) {
            if ((value instanceof Lifecycle) || (value instanceof Updatable)) {
              this.objects.a(value);
            }
            if (value instanceof FloatUpdatable) {
              updatables.a((FloatUpdatable) value);
            }
          }
          
          /**
           * A failing create is printed, and the remaining objects still get create.
           */
          @Override
          public void create() {
            final Object[] list = objects.f();
            for ( int i = 0, j = objects.b; i < j; i++ ) {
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
            objects.g();
          }

          /**
           * There is no catch here, so an exception stops the remaining disposals and the later
           * calls.
           */
          @Override
          public void dispose() {
            final Object[] list = objects.f();
            for ( int i = 0, j = objects.b; i < j; i++ ) {
              Object object = list[i];
              if (object instanceof Lifecycle) {
                ((Lifecycle) object).dispose();
              }
            }
            objects.g();
            services.a();
            objects.d();
            updatables.d();
          }

          @Override
          public void pause() {
            final Object[] list = objects.f();
            for ( int i = 0, j = objects.b; i < j; i++ ) {
              Object object = list[i];
              if (object instanceof Lifecycle) {
                ((Lifecycle) object).pause();
              }
            }
            objects.g();
          }

          @Override
          public void resize(int width, int height) {
            final Object[] list = objects.f();
            for ( int i = 0, j = objects.b; i < j; i++ ) {
              Object object = list[i];
              if (object instanceof Lifecycle) {
                ((Lifecycle) object).resize(width, height);
              }
            }
            objects.g();
          }

          @Override
          public void resume() {
            final Object[] list = objects.f();
            for ( int i = 0, j = objects.b; i < j; i++ ) {
              Object object = list[i];
              if (object instanceof Lifecycle) {
                ((Lifecycle) object).resume();
              }
            }
            objects.g();
          }
        }
