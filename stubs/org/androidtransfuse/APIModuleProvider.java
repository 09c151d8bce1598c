package org.androidtransfuse;

import org.androidtransfuse.scope.Scopes;

import javax.inject.Provider;

/**
 * Stand-in for the APIModule provider that Transfuse generates.
 */
public class APIModuleProvider implements Provider<APIModule> {
    public APIModuleProvider(Scopes scopes) {
    }

    @Override
    public APIModule get() {
        return new APIModule();
    }
}
