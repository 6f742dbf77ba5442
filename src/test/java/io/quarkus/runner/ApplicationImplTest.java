package io.quarkus.runner;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ArcContainerImpl;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.*;

import javax.enterprise.util.AnnotationLiteral;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.*;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Starts the sign-in stand-in and the service as GeneratedMain does, and tries each job.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    static Process signIn;
    static ApplicationImpl application = new ApplicationImpl();
    static String signInUrl;
    static int port;

    @BeforeAll
    static void start() throws Exception {
        try (ServerSocket first = new ServerSocket(0); ServerSocket second = new ServerSocket(0)) {
            port = first.getLocalPort();
            signInUrl = "http://localhost:" + second.getLocalPort();
        }
        signIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/OidcStandIn.java", signInUrl.substring(17)).start();
        signIn.getInputStream().read();
        // These are set before start so that the configuration read during startup sees them.
        System.setProperty("quarkus.http.port", String.valueOf(port));
        System.setProperty("quarkus.http.cors", "true");
        System.setProperty("quarkus.oidc.auth-server-url", signInUrl);
        // These arguments are the ones the command-line bean is expected to return later.
        application.start(new String[] { "--mode", "test" });
    }

    @AfterAll
    static void stop() {
        application.stop();
        signIn.destroy();
    }

    static HttpResponse<String> send(String method, String path, String... headers) throws Exception {
        // Absolute URLs go to the sign-in service; paths go to the application's port.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(path.startsWith("http") ? path : "http://localhost:" + port + path));
        // Headers are passed as name/value pairs, and every POST sends the form username=alice, so
        // each token is issued for that user.
        return HttpClient.newHttpClient().send((headers.length > 0 ? request.headers(headers) : request)
                .method(method, method.equals("POST") ? HttpRequest.BodyPublishers.ofString("username=alice") : HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
    }

    static String location(String path) throws Exception {
        // The default HttpClient does not follow redirects, so the Location header of the first
        // response is seen here.
        return send("GET", path).headers().firstValue("location").orElse(null);
    }

    @Test
    void healthRoutesAnswerUp() throws Exception {
        for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/ready", "/q/health/group", "/q/health/well" }) {
            assertTrue(send("GET", path).body().contains("\"status\": \"UP\""), path);
        }
    }

    @Test
    void healthRedirectsToFrameworkRoot() throws Exception {
        assertEquals(301, send("GET", "/health").statusCode());
        assertEquals("/q/health", location("/health"));
        assertEquals("/q/health/live", location("/health/live"));
    }

    @Test
    void swaggerServesOpenApiDocument() throws Exception {
        assertTrue(send("GET", "/swagger").body().startsWith("---\nopenapi: 3.0.3"));
        assertTrue(send("GET", "/swagger?format=json").body().contains("\"openapi\" : \"3.0.3\""));
    }

    @Test
    void swaggerUiServesPageForSwagger() throws Exception {
        assertEquals(302, send("GET", "/swagger-ui").statusCode());
        assertEquals("/swagger-ui/", location("/swagger-ui"));
        assertTrue(send("GET", "/swagger-ui/").body().contains("url: '/swagger'"));
    }

    @Test
    void applicationRootAnswersFromResteasy() throws Exception {
        assertEquals(404, send("GET", "/").statusCode());
    }

    @Test
    void bearerTokenIsVerified() throws Exception {
        String token = send("POST", signInUrl + "/token").body().replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        // The flipped character sits 20 from the end, inside the signature and clear of its last
        // character, whose low bits may be unused; A and B swap so the token always changes.
        int middle = token.length() - 20;
        String tampered = token.substring(0, middle) + (token.charAt(middle) == 'A' ? 'B' : 'A') + token.substring(middle + 1);
        // A valid token and no token both pass, so only a token that fails verification is
        // expected to give 401.
        assertEquals(200, send("GET", "/q/health", "Authorization", "Bearer " + token).statusCode());
        assertEquals(401, send("GET", "/q/health", "Authorization", "Bearer " + tampered).statusCode());
        assertEquals(200, send("GET", "/q/health").statusCode());
    }

    @Test
    void corsPreflightIsAnswered() throws Exception {
        // The origin is expected to be echoed back, which relies on quarkus.http.cors having been
        // set before start.
        HttpResponse<String> response = send("OPTIONS", "/q/health", "Origin", "http://example.org", "Access-Control-Request-Method", "GET");
        assertEquals("http://example.org", response.headers().firstValue("access-control-allow-origin").orElse(null));
    }

    @Test
    void containerHandsOutRuntimeBeans() {
        // The supplier stored in the startup context must hand out the same Vertx instance that
        // the container injects.
        assertSame(((Supplier<?>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey24")).get(), Arc.container().instance(Vertx.class).get());
        EventLoopGroup boss = Arc.container().instance(EventLoopGroup.class, new AnnotationLiteral<BossEventLoopGroup>() {}).get();
        assertNotNull(boss);
        assertNotSame(boss, Arc.container().instance(EventLoopGroup.class, new AnnotationLiteral<MainEventLoopGroup>() {}).get());
        assertNotNull(Arc.container().instance(ManagedExecutor.class).get());
        assertNotNull(Arc.container().instance(TenantConfigBean.class).get().getDefaultTenant());
        // ArC matches no array type at run time.
        InjectableBean<?> arguments = ArcContainerImpl.instance().getBeans().stream()
                .filter(bean -> bean.getQualifiers().contains(new AnnotationLiteral<CommandLineArguments>() {})).findFirst().get();
        // The bean found by its qualifier must return the arguments passed to start.
        assertArrayEquals(new String[] { "--mode", "test" }, (String[]) Arc.container().instance(arguments).get());
    }

    @Test
    void configReadsPropertiesDefaultsAndSuperclassGroups() {
        // The port and auth-server-url come from the system properties set in start; the other two
        // come from values that no property sets.
        assertEquals(port, Config.HttpConfiguration_2.port);
        assertEquals(signInUrl, Config.OidcConfig.defaultTenant.authServerUrl.get());
        assertEquals(8443, Config.HttpConfiguration_2.sslPort);
        assertTrue(Config.ShutdownConfig.timeout.isEmpty());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void stopClosesSocketAndRunsShutdownListeners() throws Exception {
        // The application is stopped here, and @AfterAll calls stop again afterwards.
        application.stop();
        assertThrows(ConnectException.class, () -> send("GET", "/q/health"));
        // After the shutdown listeners ran, the graceful shutdown filter answers 503.
        int[] status = new int[1];
        // The response proxy records the last setStatusCode argument and returns itself for that
        // call so chained calls keep working; every other method gives null.
        Object response = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServerResponse.class }, (proxy, method, args) -> {
            status[0] = method.getName().equals("setStatusCode") ? (Integer) args[0] : status[0];
            return method.getName().equals("setStatusCode") ? proxy : null;
        });
        ((GracefulShutdownFilter) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey104")).handle((HttpServerRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] { HttpServerRequest.class }, (proxy, method, args) -> response));
        // The request proxy returns the response proxy for every call, so the status the filter
        // sets after shutdown ends up in status[0].
        assertEquals(503, status[0]);
    }
}
