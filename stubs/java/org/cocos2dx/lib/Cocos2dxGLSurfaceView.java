package org.cocos2dx.lib;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cocos2d-x engine's game view. It draws nothing; queued events run in order on
 * one thread of its own, the "GL thread", as the engine's renderer runs them.
 */
public class Cocos2dxGLSurfaceView extends View {
    /**
     * Every view in the process shares this one executor, unlike GLSurfaceView, where each view
     * has a GL thread of its own.
     */
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GL thread");
        thread.setDaemon(true);
        return thread;
    });
    private static Cocos2dxGLSurfaceView instance;
    private final Cocos2dxActivity activity;

    public Cocos2dxGLSurfaceView(Cocos2dxActivity activity) {
        super(activity);
        this.activity = activity;
        instance = this;
    }

    /** The view of the running Cocos2dxActivity. */
    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    public void queueEvent(Runnable event) {
        glThread.execute(event);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        activity.onSizeChanged_R();
    }
}
