package io.appmetrica.analytics.idsync.impl;

import io.appmetrica.analytics.coreapi.internal.identifiers.SdkIdentifiers;

import org.jetbrains.annotations.NotNull;

/**
 * Told the result of each ID sync.
 */
public interface SyncListener {

    void reportSyncResult(@NotNull String status, @NotNull SdkIdentifiers identifiers);
}
