/*
 * Builds the RESTEasy Vert.x request handler from three values that earlier steps put in the
 * startup context and two configuration objects from Config. It then starts the recorder with the
 * shutdown context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * Startup step that builds the RESTEasy handler for "/" and "/*" under "proxykey92".
 */
public class ResteasyStandaloneBuildStep$boot1173861480 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        final Object[] results = new Object[3];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // The HTTP runtime configuration field, the same one the CORS step reads.
        results[1] = Config.HttpConfiguration_2;
        results[2] = Config.ResteasyVertxConfig;
        results[0] = new ResteasyStandaloneRecorder();
        // Reads the Vert.x supplier from VertxCoreProcessor build, the bean container from the
        // ArcProcessor static-init step, and the executor from ThreadPoolSetup. All three run
        // before this step, and a missing key here would mean the order in ApplicationImpl
        // changed.
        Object local_vertx = context.getValue("proxykey24");
        Object local_beanContainer = context.getValue("proxykey82");
        Object local_executor = context.getValue("proxykey31");
        // The handler is stored before start is called, so it is in the context even if start
        // throws.
        context.putValue("proxykey92", ((ResteasyStandaloneRecorder)results[0]).vertxRequestHandler((Supplier)local_vertx, (BeanContainer)local_beanContainer, (Executor)local_executor, (HttpConfiguration)results[1], (ResteasyVertxConfig)results[2]));
        // start is called on the same recorder instance that built the handler.
        Object local_shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        ((ResteasyStandaloneRecorder)results[0]).start((ShutdownContext)local_shutdownContext, false);
    }
}
