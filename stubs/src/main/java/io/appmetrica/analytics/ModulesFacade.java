// Stand-in for the analytics library's facade for modules.
package io.appmetrica.analytics;

public final class ModulesFacade {

    private ModulesFacade() {
    }

    public static boolean isActivatedForApp() {
        return AppMetrica.activatedConfig != null;
    }
}
