/*
 * Reports the status of each sync as a self-reported event named "id_sync", with the status string
 * as the event value.
 */
package io.appmetrica.analytics.idsync.impl;

import io.appmetrica.analytics.coreapi.internal.identifiers.SdkIdentifiers;
import io.appmetrica.analytics.modulesapi.internal.service.ServiceContext;

import org.jetbrains.annotations.NotNull;

public final class IdSyncReporter implements SyncListener {

    private final ServiceContext serviceContext;

    private final String eventName;

    public IdSyncReporter(@NotNull ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
        this.eventName = "id_sync";
    }

    @Override
    public void reportSyncResult(@NotNull final String status,
                                 @NotNull final SdkIdentifiers identifiers) {

        // The identifiers argument plays no part in the event; only the status is sent.
        serviceContext.getSelfReporter().reportEvent(eventName, status);
    }
}
