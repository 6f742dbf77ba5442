/*
 * Passes a new empty path set to StaticResourcesRecorder.staticInit.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

/**
 * Static-init step that gives the static resources handler its known paths (none here).
 */
public class StaticResourcesProcessor$staticInit_1777814589 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // An empty mutable HashSet, which staticInit receives as the set of known paths.
        results[1] = new HashSet();
        results[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder)results[0]).staticInit((Set)results[1]);
    }
}
