/*
 * Passes two lists, the context providers and the context manager extensions, to
 * SmallRyeContextPropagationRecorder.configureStaticInit.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.List;

/**
 * Static-init step that registers the RESTEasy and ArC context providers and the Mutiny extension.
 */
public class SmallRyeContextPropagationProcessor$buildStatic_850855720 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        final Object[] results = new Object[3];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // The RESTEasy provider is listed before the ArC provider; both are created fresh each
        // time the step runs.
        results[1] = List.of(new ResteasyContextProvider(), new ArcContextProvider());
        // A one-element list with the Mutiny context manager extension.
        results[2] = List.of(new MutinyContextManagerExtension());
        // The recorder is created after its arguments; configureStaticInit is the only call made
        // on it.
        results[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder)results[0]).configureStaticInit((List)results[1], (List)results[2]);
    }
}
