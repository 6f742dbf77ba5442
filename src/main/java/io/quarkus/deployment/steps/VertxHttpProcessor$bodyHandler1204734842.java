/*
 * Creates the request body handler from the HTTP configuration held in Config and stores it in the
 * startup context under "proxykey45" for later tasks; slot 0 of the results array holds the
 * recorder and slot 1 the configuration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[1] = Config.HttpConfiguration_2;
        results[0] = new VertxHttpRecorder();
        Object local_httpConfiguration = results[1];
        context.putValue("proxykey45", ((VertxHttpRecorder)results[0]).createBodyHandler((HttpConfiguration)local_httpConfiguration));
    }
}
