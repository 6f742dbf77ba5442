/*
 * Calls CORSRecorder.corsHandler with the HTTP runtime configuration and stores its return value.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

/**
 * Startup step that builds the CORS filter (null unless quarkus.http.cors is on) under "proxykey26".
 */
public class VertxHttpProcessor$cors_1956812358 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // The same configuration field that ResteasyStandaloneBuildStep boot passes on.
        results[1] = Config.HttpConfiguration_2;
        results[0] = new CORSRecorder();
        // This is the first runtime step; its value is stored even when it is null.
        context.putValue("proxykey26", ((CORSRecorder)results[0]).corsHandler((HttpConfiguration)results[1]));
    }
}
