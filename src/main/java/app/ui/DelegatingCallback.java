/*
 * Holds one owner object and offers it through three callback roles: returning it for any key,
 * looking up a named variable in it, and starting ad loading once the ads SDK reports
 * initialization. Each role casts owner to a different type, so an instance must only be used in
 * the role that matches the owner it was built with.
 */
package app.ui;

import ads.AdLoader;

import androidx.appcompat.widget.o4_2;

import com.zalrevio.viamaroqand.MyApplication;
import com.yandex.mobile.ads.common.InitializationListener;

import provider.OwnerProvider;

import resolver.VariableResolver;

import scope.VariableScope;

import variables.Variable;

/**
 * Callback משותף לפי סוג ה-owner:
 * - מחזיר את ה-owner,
 * - פותר משתנה לפי שם מתוך VariableScope,
 * - בסיום אתחול הפרסומות מחבר את ה-AdLoader כמאזין וטוען מודעה.
 */
public final class DelegatingCallback implements InitializationListener, VariableResolver, OwnerProvider {
    public final Object owner;

    public DelegatingCallback(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public Object provide(o4_2 key) {
        return owner;
    }

    @Override
    public Object get(String variableName) {
        // Throws ClassCastException unless owner is a VariableScope; an unknown name yields null
        // rather than an exception.
        VariableScope scope = (VariableScope) this.owner;
        Variable variable = scope.variables.find(variableName);
        return variable != null ? variable.getValue() : null;
    }

    @Override
    public void onInitializationCompleted() {
        MyApplication myApplication = (MyApplication) this.owner;
        AdLoader adLoader = (AdLoader) myApplication.adLoaderLazy.getValue();
        // The listener is attached before loadAd so the loader's own callbacks receive the result
        // of this first load.
        adLoader.loader.setAdLoadListener(adLoader);
        adLoader.loadAd();
    }

    public DelegatingCallback(Object owner) {
        this.owner = owner;
    }
}
