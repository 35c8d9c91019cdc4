/*
 * Builds a fully set-up MainActivity with Robolectric, takes RNModule from its React context and
 * logs every emitted event as parallel name and payload lists; call and map invoke a
 * callback-taking method and return its first reported value.
 */
package com.zentavo;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.zentavo.module.RNModule;
import com.zentavo.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * 测试里的 JavaScript 端：启动 MainActivity，从 React context 取 RNModule，记下收到的每个事件。
 */
public class Bridge {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final RNModule module;
    public final List<String> names = new ArrayList<>();
    /**
     * Appended together with names, so the same index pairs a name with its payload.
     */
    public final List<Object> events = new ArrayList<>();

    private Bridge(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.module = activity.getReactContext().getNativeModule(RNModule.class);
        activity.getReactContext().addEventListener((name, data) -> {
            names.add(name);
            events.add(data);
        });
    }

    public static Bridge launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    public static Bridge launch(Intent intent) {
        // Makes the intent explicit for MainActivity so Robolectric resolves it in this app's
        // package.
        intent.setClassName("com.evdatro.iot", MainActivity.class.getName());
        // setup() drives the activity through create, start and resume, so the React context
        // exists before the constructor reads it.
        return new Bridge(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    public static Intent link(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    // 名为 name 的最后一个事件，没有则为 null
    public WritableMap event(String name) {
        int i = names.lastIndexOf(name);
        return i < 0 ? null : (WritableMap) events.get(i);
    }

    // 调用带 Callback 的方法，返回回调的第一个值
    public static Object call(Consumer<Callback> method) {
        Object[] result = new Object[1];
        // Only callbacks invoked before accept returns are seen; otherwise the result stays null,
        // and a later invocation overwrites an earlier one.
        method.accept(args -> result[0] = args[0]);
        return result[0];
    }

    public static WritableMap map(Consumer<Callback> method) {
        return (WritableMap) call(method);
    }
}
