/*
 * Replays a recorded list of UI events through InputApi and checks that the same screen and popup
 * notices appear as were recorded. Playback is a chain of Timer tasks: each task schedules the
 * next record, timed from its own firing, before dispatching its own event. Notice records are not
 * replayed but queued as expectations, while consumeNotice collects the notices actually raised;
 * the two lists are compared at checkpoints and cleared. A mismatch, or the last record, ends the
 * run and calls the optional done callback.
 */
package cm.common.gdx.uitesting;

import cm.common.gdx.api.input.InputApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.gdx.notice.NoticeHandler;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.List;

public class IOPlayer implements NoticeConsumer {
    
    /**
     * Optional; run after the sequence ends, whether it finished or stopped on a failed check.
     */
    private Runnable sequenceDoneCall;
    
    private List<UIEventRecord> awaitingEvents = new ArrayList<UIEventRecord>();
    
    private List<UIEventRecord> receivedEvents = new ArrayList<UIEventRecord>();
    
    /**
     * Shared by every chained task; once false, tasks already scheduled still fire but do nothing.
     */
    private boolean isRunning = false;

    public final void playBundle(List<UIEventRecord> eventBundle) {
        InputApi inputApi = App.get(InputApi.class);
        // Records are removed as they are scheduled, so this working copy keeps the caller's list
        // untouched.
        ArrayList<UIEventRecord> copy = new ArrayList<UIEventRecord>(eventBundle);
        if (!copy.isEmpty()) {
            isRunning = true;
            // Starts listening to ScreenApi notices before the first event fires, so every notice
            // it causes is collected.
            NoticeHandler.consumeEventsFor(this, ScreenApi.class);
            UIEventRecord uiEventRecord = copy.remove(0);
            // Recorded delays are milliseconds and Timer takes seconds, so a 250 ms delay becomes
            // 0.25.
            Timer.schedule(getTask(inputApi, uiEventRecord, copy), uiEventRecord.delay / 1000.0F);
        } else {
            sequenceDone();
        }
    }
    
    private void sequenceDone() {
        isRunning = false;
        NoticeHandler.removeConsumeEventsFor(this, ScreenApi.class);
        if (sequenceDoneCall != null) {
            sequenceDoneCall.run();
        }
    }

    private Timer.Task getTask(final InputApi inputApi, final UIEventRecord uiEventRecord, final ArrayList<UIEventRecord> copy) {
        return new Timer.Task() {
            
            @Override
            public final void run() {
                if (isRunning) {
                    // Checked before removing the next record: true only when this task holds the
                    // final record.
                    boolean last = copy.isEmpty();
                    if (!last) {
                        UIEventRecord uiEventRecord = copy.remove(0);
                        Timer.schedule(getTask(inputApi, uiEventRecord, copy), uiEventRecord.delay / 1000.0F);
                    }
                    boolean assertEvents = true;
                    switch (uiEventRecord.eventType) {
                        case KEY_DOWN: {
                            inputApi.keyDown(uiEventRecord.arg0);
                            break;
                        }
                        case KEY_TYPED: {
                            inputApi.keyTyped((char) uiEventRecord.arg0);
                            break;
                        }
                        case KEY_UP: {
                            inputApi.keyUp(uiEventRecord.arg0);
                            break;
                        }
                        case MOUSE_MOVED: {
                            inputApi.mouseMoved(uiEventRecord.arg0, uiEventRecord.arg1);
                            // A move never triggers the check, so expectations keep building until
                            // a later event.
                            assertEvents = false;
                            break;
                        }
                        case SCROLLED: {
                            // Only the vertical amount was recorded; horizontal scroll is replayed
                            // as 0.
                            inputApi.scrolled(0, uiEventRecord.arg0);
                            break;
                        }
                        case TOUCH_DOWN: {
                            inputApi.touchDown(uiEventRecord.arg0, uiEventRecord.arg1, uiEventRecord.arg2, uiEventRecord.arg3);
                            break;
                        }
                        case TOUCH_DRAGGED: {
                            inputApi.touchDragged(uiEventRecord.arg0, uiEventRecord.arg1, uiEventRecord.arg2);
                            break;
                        }
                        case TOUCH_UP: {
                            inputApi.touchUp(uiEventRecord.arg0, uiEventRecord.arg1, uiEventRecord.arg2, uiEventRecord.arg3);
                            break;
                        }
                        case EVENT_POPUP_HIDE:
                        case EVENT_POPUP_SHOWN:
                        case EVENT_SCREEN_SHOWN: {
                            // Notice records are not replayed. They become expectations, checked
                            // at the next input event that runs the check, or at the last record.
                            awaitingEvents.add(uiEventRecord);
                            assertEvents = last;
                            break;
                        }
                    default:
                        assert false;
                        break;
                    }
                    if (assertEvents) {
                        // ReceivedEventComparator matches records by event type and class name
                        // only, ignoring delay and arguments.
                        boolean equals = ArrayUtils.equals(receivedEvents, awaitingEvents, new ReceivedEventComparator(IOPlayer.this));
                        if (!equals) {
                            System.err.println("=== Events assertion failed ===");
                            System.err.println("Expected: " + awaitingEvents.toString());
                            System.err.println("Received: " + receivedEvents.toString());
                            System.err.println("=== === === === === === === ===");
                        }
                        receivedEvents.clear();
                        awaitingEvents.clear();
                        // Lists are cleared even on failure; ending here also stops the rest of
                        // the chain through isRunning.
                        if (!equals) {
                            last = true;
                            isRunning = false;
                        }
                    }
                    if (last) {
                        sequenceDone();
                    }
                }
            }
            
        };
    }
    
    public final void setSequenceDoneCall(Runnable runnable) {
        sequenceDoneCall = runnable;
    }

    // ===
    // Events parsing
    // ===
    
    @Override
    public void consumeNotice(Notice notice) {
        UIEventRecord re = new UIEventRecord();
        // Argument 0 is cast to a Class and only its name is kept, the same key Recorder stores.
        re.className = ((Class<?>) notice.getArg(0)).getName();
        if (notice.matchesId(ScreenApi.screenShownEvent)) {
            re.eventType = UIEventRecord.UIEventRecordType.EVENT_SCREEN_SHOWN;
        } else if (notice.matchesId(ScreenApi.popupShownEvent)) {
            re.eventType = UIEventRecord.UIEventRecordType.EVENT_POPUP_SHOWN;
        } else if (notice.matchesId(ScreenApi.popupHideEvent)) {
            re.eventType = UIEventRecord.UIEventRecordType.EVENT_POPUP_HIDE;
        } else {
            // With assertions off, an unknown notice is dropped and not added.
            assert false : "Unknown event " + notice;
            return;
        }
        receivedEvents.add(re);
    }
    
}
