/*
 * Captures user input and screen notices as a list of UIEventRecords that IOPlayer can replay.
 * While running, its InputProcessor logs each key, touch and scroll event with its arguments and
 * the time since the previous input record, and returns false so the app still handles the event.
 * Screen and popup notices received through NoticeHandler are logged with zero delay. start() and
 * stop() register and remove both listeners; start() also clears the previous recording.
 */
package cm.common.gdx.uitesting;

import cm.common.gdx.api.input.InputApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.gdx.notice.NoticeHandler;
import cm.common.util.lang.LangHelper;

import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class Recorder implements NoticeConsumer {
    
    /**
     * Time of the last recorded input, or of start(); each input record's delay is measured from
     * here.
     */
    private long startTime;
    
    private boolean isRunning = false;
    
    private final ArrayList<UIEventRecord> eventBundle = new ArrayList<UIEventRecord>();
    
    private final InputProcessor processor = new InputProcessor() {
        
        // Each handler takes the same steps: delay is now minus startTime, then startTime moves to
        // now. With start at 1000, touchDown at 1400 and touchUp at 1550, the delays are 400 and
        // 150.
        @Override
        public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
            if (isRunning) {
                UIEventRecord re = new UIEventRecord();
                long currentTimeMillis = App.getTime();
                re.delay = currentTimeMillis - startTime;
                startTime = currentTimeMillis;
                re.eventType = UIEventRecord.UIEventRecordType.TOUCH_UP;
                re.arg0 = screenX;
                re.arg1 = screenY;
                re.arg2 = pointer;
                re.arg3 = button;
                addEventRecord( re );
            }
            // False leaves the event unconsumed, so later processors still receive it.
            return false;
        }
        
        @Override
        public final boolean touchDragged(int screenX, int screenY, int pointer) {
            if (isRunning) {
                UIEventRecord re = new UIEventRecord();
                long currentTimeMillis = App.getTime();
                re.delay = currentTimeMillis - startTime;
                startTime = currentTimeMillis;
                re.eventType = UIEventRecord.UIEventRecordType.TOUCH_DRAGGED;
                re.arg0 = screenX;
                re.arg1 = screenY;
                re.arg2 = pointer;
                addEventRecord( re );
            }
            return false;
        }
        
        @Override
        public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
            if ( isRunning ) {
                UIEventRecord re = new UIEventRecord();
                long currentTimeMillis = App.getTime();
                re.delay = currentTimeMillis - startTime;
                startTime = currentTimeMillis;
                re.eventType = UIEventRecord.UIEventRecordType.TOUCH_DOWN;
                re.arg0 = screenX;
                re.arg1 = screenY;
                re.arg2 = pointer;
                re.arg3 = button;
                addEventRecord( re );
            }
            return false;
        }
        
        @Override
        public final boolean scrolled(float amountX, float amountY) {
            if (isRunning) {
                UIEventRecord re = new UIEventRecord();
                long currentTimeMillis = App.getTime();
                re.delay = currentTimeMillis - startTime;
                startTime = currentTimeMillis;
                re.eventType = UIEventRecord.UIEventRecordType.SCROLLED;
                // Only the vertical amount is kept, truncated to int, so 2.7 stores 2 and
                // horizontal scroll is lost.
                re.arg0 = (int) amountY;
                addEventRecord( re );
            }
            return false;
        }
        
        // Pointer moves are never recorded.
        @Override
        public final boolean mouseMoved(int screenX, int screenY) {
            return false;
        }
        
        @Override
        public final boolean keyUp(int keycode) {
            if (isRunning) {
                UIEventRecord re = new UIEventRecord();
                long currentTimeMillis = App.getTime();
                re.delay = currentTimeMillis - startTime;
                startTime = currentTimeMillis;
                re.eventType = UIEventRecord.UIEventRecordType.KEY_UP;
                re.arg0 = keycode;
                addEventRecord( re );
            }
            return false;
        }
        
        @Override
        public final boolean keyTyped(char character) {
            if (isRunning) {
                UIEventRecord re = new UIEventRecord();
                long currentTimeMillis = App.getTime();
                re.delay = currentTimeMillis - startTime;
                startTime = currentTimeMillis;
                re.eventType = UIEventRecord.UIEventRecordType.KEY_TYPED;
                // The char is stored as its int code; IOPlayer casts it back with (char).
                re.arg0 = character;
                addEventRecord( re );
            }
            return false;
        }
        
        @Override
        public final boolean keyDown(int keycode) {
            if (isRunning) {
                UIEventRecord re = new UIEventRecord();
                long currentTimeMillis = App.getTime();
                re.delay = currentTimeMillis - startTime;
                startTime = currentTimeMillis;
                re.eventType = UIEventRecord.UIEventRecordType.KEY_DOWN;
                re.arg0 = keycode;
                addEventRecord( re );
            }
            return false;
        }
    };
    
    public final void start() {
        isRunning = true;
        // Each start discards the previous recording.
        eventBundle.clear();
        startTime = App.getTime();
        // Added at the front of the processors so this one is registered before any others.
        App.get(InputApi.class).addProcessorFirst( processor );
        NoticeHandler.consumeEventsFor( this, ScreenApi.class );
    }
    
    public final void stop() {
        isRunning = false;
        startTime = 0L;
        App.get(InputApi.class).removeProcessor( processor );
        NoticeHandler.removeConsumeEventsFor( this, ScreenApi.class );
    }
    
    public final List<UIEventRecord> getEventBundle() {
        // Callers get the list through LangHelper.unmodifiableList rather than the mutable field
        // itself.
        return LangHelper.unmodifiableList( eventBundle );
    }
    
    private void addEventRecord(UIEventRecord re) {
        eventBundle.add(re);
    }

    // ===
    // Events recording
    // ===

    @Override
    public void consumeNotice(Notice notice) {
        if (isRunning) {
            UIEventRecord re = new UIEventRecord();
            // Zero delay and no startTime update: the notice is expected at the moment of the
            // preceding input, and the next input's delay still counts from that input.
            re.delay = 0L;
            re.className = ((Class<?>) notice.getArg(0)).getName();
            if (notice.matchesId(ScreenApi.screenShownEvent)) {
                re.eventType = UIEventRecord.UIEventRecordType.EVENT_SCREEN_SHOWN;
            } else if (notice.matchesId(ScreenApi.popupShownEvent)) {
                re.eventType = UIEventRecord.UIEventRecordType.EVENT_POPUP_SHOWN;
            } else if (notice.matchesId(ScreenApi.popupHideEvent)) {
                re.eventType = UIEventRecord.UIEventRecordType.EVENT_POPUP_HIDE;
            } else {
                assert false : "Unparsed event";
                return;
            }
            addEventRecord(re);
        }
    }

}
