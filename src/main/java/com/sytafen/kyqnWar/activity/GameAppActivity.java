/*
 * Hosts the Cocos2d-x game. It builds the GL surface view with a fixed EGL configuration. After
 * each framework lifecycle step it forwards start, resume, pause, stop and destroy to
 * GameSDKService, while onRestart goes only to the superclass.
 */
package com.sytafen.kyqnwar.activity;

import android.os.Bundle;

import com.sytafen.kyqnwar.sdkctrl.GameLogger;
import com.sytafen.kyqnwar.sdkctrl.GameSDKService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameAppActivity extends Cocos2dxActivity {
    GameLogger _logger = GameLogger.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(this);
        // The arguments are red, green, blue, alpha, depth and stencil bit sizes: a 16-bit RGB 565
        // colour buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        view.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDKService.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSDKService.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDKService.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDKService.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDKService.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
