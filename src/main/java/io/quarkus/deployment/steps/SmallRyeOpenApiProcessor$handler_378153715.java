/*
 * Calls OpenApiRecorder.handler with the OpenAPI runtime configuration and stores the resulting
 * handler in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;

/**
 * Startup step that builds the "/swagger" document handler under "proxykey35".
 */
public class SmallRyeOpenApiProcessor$handler_378153715 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // Runtime configuration held in Config, which is read before any runtime step runs.
        results[1] = Config.OpenApiRuntimeConfig;
        results[0] = new OpenApiRecorder();
        // Stored under "proxykey35" for later steps to read.
        context.putValue("proxykey35", ((OpenApiRecorder)results[0]).handler((OpenApiRuntimeConfig)results[1]));
    }
}
