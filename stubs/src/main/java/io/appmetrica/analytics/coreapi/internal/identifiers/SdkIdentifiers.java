// Stand-in for the SDK core's identifiers type; nothing here calls its members.
package io.appmetrica.analytics.coreapi.internal.identifiers;

public class SdkIdentifiers {
}
