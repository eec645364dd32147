package cm.common.gdx.api.input;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.f;
import com.badlogic.gdx.utils.a_2;
import cm.common.gdx.app.BaseService;

public final class ProcessorChain extends BaseService implements InputDispatcher {

    private a_2<f> processors = new a_2<f>(4);

    private boolean multitouchEnabled;

    @Override
    public final void create() {
        c_2.d.e();
        c_2.d.a(this);
    }

    @Override
    public final void dispose() {
        processors.d();
        c_2.d.a(null);
    }

    @Override
    public final void addProcessor(f processor) {
        processors.a(processor);
    }

    @Override
    public final boolean a(int keycode) {
        for (int i = 0, n = processors.b; i < n; i++) {
            if (processors.a(i).a(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean b(int keycode) {
        for (int i = 0, n = processors.b; i < n; i++) {
            if (processors.a(i).b(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean a(char character) {
        for (int i = 0, n = processors.b; i < n; i++) {
            if (processors.a(i).a(character)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean a(int screenX, int screenY, int pointer, int button) {
        for (int i = 0, n = processors.b; i < n; i++) {
            if (multitouchEnabled || pointer == 0) {
                if (processors.a(i).a(screenX, screenY, pointer, button)) return true;
            }
        }
        return false;
    }

    @Override
    public final boolean b(int screenX, int screenY, int pointer, int button) {
        for (int i = 0, n = processors.b; i < n; i++) {
            if (multitouchEnabled || pointer == 0) {
                if (processors.a(i).b(screenX, screenY, pointer, button)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean a(int screenX, int screenY, int pointer) {
        for (int i = 0, n = processors.b; i < n; i++) {
            if (multitouchEnabled || pointer == 0) {
                if (processors.a(i).a(screenX, screenY, pointer)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean a(int screenX, int screenY) {
        for (int i = 0, n = processors.b; i < n; i++) {
            if (processors.a(i).a(screenX, screenY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean c(int amount) {
        for (int i = 0, n = processors.b; i < n; i++) {
            if (processors.a(i).c(amount)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setMultitouchDisabled(boolean multitouchDisabled) {
        this.multitouchEnabled = !multitouchDisabled;
    }

}
