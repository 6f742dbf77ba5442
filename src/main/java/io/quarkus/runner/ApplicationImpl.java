/*
 * Runs the startup steps against one StartupContext that the whole class shares. Each step reads
 * values stored by earlier steps under keys such as "proxykey24" and stores its own. For this
 * reason the order of both step lists matters: for example, ThreadPoolSetup stores the executor
 * under "proxykey31" before SmallRyeContextPropagationProcessor build and
 * ResteasyStandaloneBuildStep boot read it. Values from the static-init steps, such as the bean
 * container under "proxykey82", remain in the context for the runtime steps.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import org.jboss.logmanager.formatters.PatternFormatter;
import org.jboss.logmanager.handlers.ConsoleHandler;

import java.util.logging.Handler;
import java.util.logging.Level;

/**
 * The application that Quarkus.run loads: runs the static-init steps once, then the runtime steps in
 * order on each start, and closes the startup context on stop.
 */
public class ApplicationImpl extends Application {

    /**
     * Assigned once in the static initializer, then used by every step and by doStop.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        // Timing marks the start and end of static init around the step list.
        Timing.staticInitStarted();
        // Log records wait in the delayed handler until it has a handler.
        Handler console = new ConsoleHandler(new PatternFormatter("%d{HH:mm:ss,SSS} %-5p [%c{3.}] %s%e%n"));
        // The console passes only INFO records and above.
        console.setLevel(Level.INFO);
        // Records logged before this point are held until the delayed handler gets its console
        // handler here.
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { console });
        // Must be assigned before deployAll, which hands it to every step.
        STARTUP_CONTEXT = new StartupContext();
        // Ordered by dependency: the I/O detector step stores "proxykey2" before the blocking
        // control step reads it, and ArcProcessor stores "proxykey82" before the RESTEasy steps
        // read it. If any step throws, the exception escapes static init as an
        // ExceptionInInitializerError.
        deployAll(new SyntheticBeansProcessor$initStatic1190120725(),
                new VertxCoreProcessor$ioThreadDetector_1463825589(),
                new BlockingOperationControlBuildStep$blockingOP558072755(),
                new SmallRyeContextPropagationProcessor$buildStatic_850855720(),
                new ArcProcessor$generateResources_1025303321(),
                new ResteasyCommonProcessor$setupResteasyInjection2143006352(),
                new ResteasyStandaloneBuildStep$staticInit_210558872(),
                new StaticResourcesProcessor$staticInit_1777814589());
        Timing.staticInitStopped();
    }

    @Override
    protected void doStart(String[] args) {
        Timing.mainStarted();
        // Stored in the context before any runtime step runs.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Loads the configuration that runtime steps read through static Config fields, so it must
        // come before deployAll.
        Config.readConfig();
        // VertxCoreProcessor build stores "proxykey24" before the Oidc setup and RESTEasy boot
        // steps read it, and ThreadPoolSetup stores "proxykey31" before its two readers. The
        // shutdown listener step comes last, after every other step has stored its value.
        deployAll(new VertxHttpProcessor$cors_1956812358(),
                new VertxCoreProcessor$build_956362597(),
                new HttpSecurityProcessor$initBasicAuth583370107(),
                new SmallRyeOpenApiProcessor$handler_378153715(),
                new ThreadPoolSetup$createExecutor_168269452(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new SmallRyeContextPropagationProcessor$build1986214403(),
                new OidcBuildStep$setup_635434700(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1519680023(),
                new VertxHttpProcessor$bodyHandler1204734842(),
                new SwaggerUiProcessor$registerSwaggerUiHandler_600112816(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new VertxProcessor$build609260703(),
                new ResteasyStandaloneBuildStep$boot1173861480(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new VertxHttpProcessor$initializeRouter_2005395277(),
                new VertxHttpProcessor$finalizeRouter_617594651(),
                new VertxHttpProcessor$openSocket_2064782366(),
                new ShutdownListenerBuildStep$setupShutdown24485890());
        // Printed only after all runtime steps return, so the time includes every step.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "1.13.7.Final", "oidc, resteasy, smallrye-health, smallrye-openapi, swagger-ui",
                LaunchMode.NORMAL.getDefaultProfile(), false);
    }

    /**
     * Runs the steps in argument order on the calling thread. The first exception stops the
     * remaining steps and propagates to the caller.
     */
    private static void deployAll(StartupTask... steps) {
        for (StartupTask step : steps) {
            step.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStop() {
        // Closes the one context that every static-init and runtime step used.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // Passed to Timing.printStartupTime as the application name.
        return "security";
    }
}
