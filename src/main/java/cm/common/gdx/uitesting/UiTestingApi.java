/*
 * Records and replays UI test sessions as an app handler driven by notices. Recording begins when
 * a countdown of screen-shown notices reaches zero; at that point it snapshots storage state, the
 * time service's start time and the current screen. An uncaught exception during recording stops
 * it and saves the session to a timestamped .rec file. On desktop, dropping a .rec file loads it,
 * restores storages, switches to the recorded start screen, resets the start time and plays the
 * events, returning to NONE when the player reports it is done. Every change goes through
 * setState, which notifies an optional listener.
 */
package cm.common.gdx.uitesting;

import cm.common.gdx.GdxHelper;
import cm.common.gdx.api.common.DragAndDropApi;
import cm.common.gdx.api.common.TimeApi;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.gdx.notice.Notice;
import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.serialize.SerializeHelper;
import cm.common.util.Callable;
import lorvario.util.io.IOHelper;
import cm.common.util.lang.LangHelper;

import com.badlogic.gdx.Gdx;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiTestingApi extends AppHandler {
    public static enum State {
        NONE,
        RECORDING,
        REPLAY
    }

    /**
     * The assert rejects setting the same state twice; the listener runs after the field is
     * updated, so it sees the new state through getState.
     */
    final void setState(State state) {
        assert this.state != state : "Invalid state";
        this.state = state;

        if (stateChangeRunnable != null) {
            stateChangeRunnable.run();
        }
    }

    public final State getState() {
        return state;
    }

    private static final String FILE_EXTENSION = ".rec";

    private Runnable stateChangeRunnable;
    private final StorageManager storageManager = new StorageManager();
    private final Recorder       recorder        = new Recorder();
    private final IOPlayer       ioPlayer        = new IOPlayer();

    private State                state           = State.NONE;

    /**
     * Recording starts only on the screen-shown notice that brings this to exactly 0; later
     * notices push it below zero, so that path does not start recording again.
     */
    private int                  isStartedByScreenSetup          = -1;

    private boolean              enableDragAndDrop               = true;

    /**
     * Everything one session file holds; equals compares the storage bytes by content through
     * Arrays, which lets save check that a reloaded file matches what was written.
     */
    public static final class UiTestingApiData {
        long                 recordSessionStartTime;

        Class<Screen>        startScreen;
        Class<Screen>        endScreen;
        byte[]               storagesBinaryArrays;
        List<UIEventRecord> eventBundle;

        @Override
        public final int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((endScreen == null) ? 0 : endScreen.hashCode());
            result = prime * result + ((eventBundle == null) ? 0 : eventBundle.hashCode());
            result = prime * result + (int) (recordSessionStartTime ^ (recordSessionStartTime >>> 32));
            result = prime * result + ((startScreen == null) ? 0 : startScreen.hashCode());
            result = prime * result + Arrays.hashCode(storagesBinaryArrays);
            return result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {return true;}
            if (obj == null) {return false;}
            if (getClass() != obj.getClass()) {return false;}
            UiTestingApiData other = (UiTestingApiData) obj;
            if (endScreen == null) {
                if (other.endScreen != null)
                    {return false;}
            } else if (!endScreen.equals(other.endScreen))
                {return false;}
            if (eventBundle == null) {
                if (other.eventBundle != null)
                    {return false;}
            } else if (!eventBundle.equals(other.eventBundle))
                {return false;}
            if (recordSessionStartTime != other.recordSessionStartTime)
                {return false;}
            if (startScreen == null) {
                if (other.startScreen != null)
                    {return false;}
            } else if (!startScreen.equals(other.startScreen))
                {return false;}
            if (!Arrays.equals(storagesBinaryArrays, other.storagesBinaryArrays))
                {return false;}
            return true;
        }
    }

    UiTestingApiData data = new UiTestingApiData();

    /**
     * The same merged mapping is used by writeList in save and readObject in load, so event
     * records round-trip through UIEventRecord.serialization.
     */
    private static final SerializeHelper.ClassMapping[] mapping = SerializeHelper.getMergedMapping(UIEventRecord.serialization);

    @Override
    public void create() {
        super.create();

        // Drag-and-drop notices are only subscribed on desktop, so replay by dropping a file is
        // only possible there.
        if (GdxHelper.isDesktop()) {
            consumeEventsFor(DragAndDropApi.class);
        }
        consumeEventsFor(ScreenApi.class);

        LangHelper.setUncaughtExceptionCallable(new Callable.CPRBoolean() {
            @Override
            public final boolean call(Object arg) {
                final Throwable e = (Throwable) arg;
                // Outside recording the callback does nothing and just returns true.
                if (getState() != State.RECORDING) {
                    return true;
                }

                // Must run before save, which asserts the NONE state; stopping also captures the
                // end screen.
                UiTestingApi.this.stopRecord();

                LangHelper.getRootCause(e).printStackTrace();

                final String fileName = "exception_"+System.currentTimeMillis() + FILE_EXTENSION;

                // On desktop the file goes to the working directory, elsewhere to Gdx external
                // storage.
                if (GdxHelper.isDesktop()) {
                    UiTestingApi.this.save(new File(fileName));
                } else {
                    UiTestingApi.this.save(Gdx.files.external(fileName).file());
                }
                return true;
            }
        });
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);

        if (notice.matchesId(ScreenApi.screenShownEvent)) {
            isStartedByScreenSetup--;

            if (isStartedByScreenSetup == 0) {
                assert state == State.NONE : "Illegal state";
                System.out.println("UiTestingApi.startRecord()");

                setState(State.RECORDING);
                recorder.start();
                // Storage is captured at the same moment recording starts, so a replay restores
                // the state the recorded events began from.
                storageManager.setCurrentStorageState();
                data.recordSessionStartTime = App.get(TimeApi.class).getStartTime();
                data.startScreen = (Class<Screen>) App.get(ScreenApi.class).getCurrentScreen().getClass();
            }
        } else if (notice.matchesId("DragAndDropApi.EVENT_DRAG_AND_DROP_SINGLE_FILE")) {
            final File file = (File) notice.getArg(0);
            // Only dropped files ending in .rec are loaded; load stops any active recording first,
            // which is why state is expected to be NONE afterwards.
            if (enableDragAndDrop && file.getName().endsWith(FILE_EXTENSION)) {
                load(file);
                assert state == State.NONE : "Illegal state";
                // A failed load resets data and leaves startScreen null, so no replay is started
                // in that case.
                if (state == State.NONE && data.startScreen != null) {
                    setState(State.REPLAY);

                    // The start screen and the recorded start time are restored before playback
                    // begins, so the events run against the same screen and clock origin.
                    App.get(ScreenApi.class).setScreen(data.startScreen);
                    App.get(TimeApi.class).setStartTime(data.recordSessionStartTime);

                    // Registered before playBundle so the state returns to NONE when the sequence
                    // finishes.
                    ioPlayer.setSequenceDoneCall(new Runnable() {
                        @Override
                        public final void run() {
                            UiTestingApi.this.setState(State.NONE);
                        }
                    });
                    ioPlayer.playBundle(data.eventBundle);
                }
            }
        }
    }

    public final void stopRecord() {
        assert state == State.RECORDING : "Illegal state";
        setState(State.NONE);
        data.endScreen = (Class<Screen>) App.get(ScreenApi.class).getCurrentScreen().getClass();
        recorder.stop();
    }

    public final void save(final File file) {
        assert state == State.NONE : "Illegal state";

        try {
            final BufferedOutputStream outputStream = IOHelper.bufferedOutput(file);
            try {
            // Storages are first serialized into memory so they can be stored in the file as one
            // byte array.
            final IOHelper.ByteArrayDataOutputStream binData = IOHelper.getByteArrayDataOutputStream();
            storageManager.save(binData);
            data.storagesBinaryArrays = binData.toByteArray();

            data.eventBundle = recorder.getEventBundle();

            final SerializeDataOutput output = new SerializeDataOutput(outputStream);
            // File layout: start time, start screen, end screen, storage bytes, event list; load
            // reads them back in this exact order.
            output.writeLong(data.recordSessionStartTime);
            SerializeHelper.write(data.startScreen, output);
            SerializeHelper.write(data.endScreen, output);
            SerializeHelper.write(data.storagesBinaryArrays, output);
            output.writeList(data.eventBundle, mapping);

            } finally {
                IOHelper.safeClose(outputStream);
            }

            // The round-trip check runs only with assertions enabled; it loads the file into a
            // fresh instance and compares its data with this one's.
            if (assertionsOff) {
                return;
            }

            // verify that the written file reads back to the same data
            final UiTestingApi api = new UiTestingApi();
            api.load(file);

            assert data.equals(api.data);

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void load(final File file) {
        if (state == State.RECORDING) { stopRecord(); }
        try {
            final BufferedInputStream inputStream = IOHelper.bufferedInput(file);
            try {
            final SerializeDataInput input = new SerializeDataInput(inputStream);
            data.recordSessionStartTime = input.readLong();
            data.startScreen = (Class<Screen>) input.readObject();
            data.endScreen = (Class<Screen>) input.readObject();
            data.storagesBinaryArrays = (byte[]) input.readObject();

            // The count is read as a short, so a file can describe at most 32767 records.
            final short size = input.readShort();
            final List<UIEventRecord> list = new ArrayList<UIEventRecord>(size);
            for (int i = 0; i < size; i++) {
                list.add((UIEventRecord) input.readObject(mapping));
            }
            data.eventBundle = list;
            } finally {
                IOHelper.safeClose(inputStream);
            }

            // Storages are restored only when the file contained a storage byte array.
            if (data.storagesBinaryArrays != null) {
                storageManager.load(new ByteArrayInputStream(data.storagesBinaryArrays));
            }

        } catch (final IOException e) {
            e.printStackTrace();
            // Any read failure discards partially read values by replacing the whole data object.
            data = new UiTestingApiData();
        }
    }

    /**
     * Computed once when the class loads, from whether assertions are enabled for this class.
     */
    private static final boolean assertionsOff = !UiTestingApi.class.desiredAssertionStatus();
}
