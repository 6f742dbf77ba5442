/*
 * Writes, into the directory given as the first argument, the bean container classes and the
 * Swagger UI files. main reads a fixed list of classes, plus every annotation type found on them,
 * into one Jandex index. It then runs ArC's BeanProcessor over that index, with a registrar that
 * adds synthetic beans built by synthetic. Each synthetic bean's creator fetches a Supplier from
 * ArcRecorder.supplierMap under an identifier computed here, so that map needs an entry under the
 * same identifier by the time such a bean is created. Last, generateSwaggerUi copies the UI assets
 * from the jar that holds IndexHtmlCreator and writes the index page.
 */
package io.quarkus.deployment;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.processor.BeanArchives;
import io.quarkus.arc.processor.BeanConfigurator;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.gizmo.ResultHandle;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.util.HashUtil;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.openapi.ui.IndexHtmlCreator;
import io.smallrye.openapi.ui.Option;
import io.vertx.core.Vertx;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.Type;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.Dependent;
import javax.inject.Singleton;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Run between compile and jar: writes the bean classes with ArC, one synthetic bean per entry of
 * SyntheticBeansProcessor$initRuntime's map, and the Swagger UI files.
 */
public class BuildTimeGenerator {

    /**
     * Fully qualified names separated by single spaces, which main splits on. The three
     * annotations at the end are the qualifiers that main passes to synthetic, so they are in the
     * index as well.
     */
    static final String BEAN_CLASSES = "io.quarkus.oidc.runtime.DefaultTenantConfigResolver io.quarkus.oidc.runtime.DefaultTokenStateManager"
            + " io.quarkus.oidc.runtime.OidcAuthenticationMechanism io.quarkus.oidc.runtime.OidcIdentityProvider"
            + " io.quarkus.oidc.runtime.OidcJsonWebTokenProducer io.quarkus.oidc.runtime.OidcTokenCredentialProducer"
            + " io.quarkus.resteasy.runtime.SecurityContextFilter io.quarkus.security.runtime.IdentityProviderManagerCreator"
            + " io.quarkus.security.runtime.SecurityIdentityAssociation io.quarkus.security.runtime.SecurityIdentityProxy"
            + " io.quarkus.security.runtime.X509IdentityProvider io.quarkus.security.spi.runtime.AuthorizationController"
            + " io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider"
            + " io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService io.quarkus.vertx.http.runtime.CurrentVertxRequest"
            + " io.quarkus.vertx.http.runtime.RouterProducer io.quarkus.vertx.http.runtime.security.HttpAuthenticator"
            + " io.quarkus.vertx.http.runtime.security.HttpAuthorizer io.quarkus.vertx.runtime.VertxProducer"
            + " io.smallrye.config.inject.ConfigProducer io.smallrye.health.SmallRyeHealthReporter"
            + " io.smallrye.health.AsyncHealthCheckFactory io.smallrye.health.registry.LivenessHealthRegistry"
            + " io.smallrye.health.registry.ReadinessHealthRegistry io.smallrye.jwt.auth.cdi.CommonJwtProducer"
            + " io.quarkus.netty.BossEventLoopGroup io.quarkus.netty.MainEventLoopGroup io.quarkus.runtime.annotations.CommandLineArguments";

    public static void main(String[] args) throws Exception {
        // Output root; running without an argument throws ArrayIndexOutOfBoundsException here.
        File output = new File(args[0]);
        Indexer indexer = new Indexer();
        // Names already visited, shared by every recursive index call so that each class is read
        // once and annotation cycles stop.
        Set<DotName> indexed = new HashSet<>();
        for (String beanClass : BEAN_CLASSES.split(" ")) {
            index(indexer, indexed, DotName.createSimple(beanClass));
        }
        // indexer.complete() closes the indexer, so all indexing has to happen in the loop above.
        var index = BeanArchives.buildBeanArchiveIndex(BuildTimeGenerator.class.getClassLoader(), new ConcurrentHashMap<>(), indexer.complete());
        // The one index serves as both the bean archive and the application index, and the
        // registrar runs inside process(). The output callback writes service provider resources
        // under output/META-INF/services and all other resources directly under output.
        BeanProcessor.builder().setBeanArchiveIndex(index).setApplicationIndex(index).addBeanRegistrar(context -> {
            // These two beans share the type EventLoopGroup and differ only by qualifier. Because
            // the identifier hashes the qualifier, each bean looks up its own supplier.
            synthetic(context, EventLoopGroup.class, EventLoopGroup.class, BossEventLoopGroup.class, Singleton.class).done();
            synthetic(context, EventLoopGroup.class, EventLoopGroup.class, MainEventLoopGroup.class, Singleton.class).done();
            synthetic(context, Vertx.class, Vertx.class, null, Singleton.class).done();
            // The bean is configured on ManagedExecutor because that type is not an array.
            // SmallRyeManagedExecutor only shapes the identifier. defaultBean lets another bean of
            // the same type take its place.
            synthetic(context, SmallRyeManagedExecutor.class, ManagedExecutor.class, null, ApplicationScoped.class).defaultBean().done();
            synthetic(context, BasicAuthenticationMechanism.class, HttpAuthenticationMechanism.class, null, Singleton.class).defaultBean().done();
            // String[] is an array, so the bean is configured on Object, its type kind is ARRAY,
            // and its identifier is "java_lang_Object_" followed by the SHA-1 of
            // "[@io.quarkus.runtime.annotations.CommandLineArguments]". Dependent scope calls the
            // creator again for each injection.
            synthetic(context, Object.class, String[].class, CommandLineArguments.class, Dependent.class).done();
            synthetic(context, TenantConfigBean.class, TenantConfigBean.class, null, Singleton.class).done();
        }).setOutput(resource -> resource.writeTo(resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER
                ? new File(output, "META-INF/services") : output)).build().process();
        generateSwaggerUi(output.toPath().resolve("META-INF/swagger-ui-files"));
    }

    // Indexes the class and the annotations on it, so that ArC knows the qualifiers.
    static void index(Indexer indexer, Set<DotName> indexed, DotName name) throws IOException {
        // Set.add returns false for a name seen before, which skips it.
        if (indexed.add(name)) {
            // Maps a dotted name to a class resource path, so io.quarkus.netty.BossEventLoopGroup
            // is read from io/quarkus/netty/BossEventLoopGroup.class.
            try (InputStream in = BuildTimeGenerator.class.getClassLoader().getResourceAsStream(name.toString().replace('.', '/') + ".class")) {
                // A class that the loader cannot find is skipped but stays marked as visited.
                if (in != null) {
                    // The keys are the names of every annotation type used in the class, on its
                    // members too, and each is indexed in turn.
                    for (DotName annotation : indexer.index(in).annotations().keySet()) {
                        index(indexer, indexed, annotation);
                    }
                }
            }
        }
    }

    // A bean of the given type created by the supplier that ArcRecorder.supplierMap holds under the
    // identifier Quarkus derives from the implementation class and the qualifier set.
    static BeanConfigurator<Object> synthetic(BeanRegistrar.RegistrationContext context, Class<?> implementation, Class<?> type,
            Class<? extends Annotation> qualifier, Class<? extends Annotation> scope) {
        // Implementation name with dots turned into underscores, then "_", then the SHA-1 of the
        // qualifier list text. For example, Vertx with no qualifier gives "io_vertx_core_Vertx_"
        // plus the hash of "[]". If the format differs from the key used to fill supplierMap,
        // Map.get returns null at creation and the Supplier.get call fails.
        String identifier = implementation.getName().replace('.', '_') + "_"
                + HashUtil.sha1(qualifier == null ? "[]" : "[@" + qualifier.getName() + "]");
        // For an array, Class.getName gives the descriptor form, for example "[Ljava.lang.String;"
        // for String[].
        Type beanType = Type.create(DotName.createSimple(type.getName()), type.isArray() ? Type.Kind.ARRAY : Type.Kind.CLASS);
        // For an array type, the implementation class is the configured class. providerType and
        // addType then expose the requested type.
        BeanConfigurator<Object> bean = context.configure(type.isArray() ? implementation : type)
                .providerType(beanType).addType(beanType).scope(scope).creator(method -> {
                    // Emits code that runs at bean creation: read the static
                    // ArcRecorder.supplierMap and call Map.get with the identifier constant.
                    ResultHandle supplier = method.invokeInterfaceMethod(MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class),
                            method.readStaticField(FieldDescriptor.of(ArcRecorder.class, "supplierMap", Map.class)), method.load(identifier));
                    // Calls Supplier.get on every creation and returns that object as the
                    // instance.
                    method.returnValue(method.invokeInterfaceMethod(MethodDescriptor.ofMethod(Supplier.class, "get", Object.class), supplier));
                });
        // The qualifier is added only when one is given.
        return qualifier == null ? bean : bean.addQualifier(qualifier);
    }

    // The Swagger UI assets, with the page that loads the document from "/swagger".
    static void generateSwaggerUi(Path target) throws Exception {
        // Also creates missing parent directories; an existing directory is accepted.
        Files.createDirectories(target);
        // The trailing slash restricts matches to entries inside that directory, and substring
        // then leaves the path relative to it.
        String assets = "META-INF/resources/openapi-ui/";
        // Opens the file that IndexHtmlCreator was loaded from, found through its code source; if
        // that location is not a zip file, ZipFile throws.
        try (ZipFile zip = new ZipFile(new File(IndexHtmlCreator.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                // Copies only file entries under the prefix, with the prefix removed, so prefix +
                // "x.js" is written to target/x.js.
                if (entry.getName().startsWith(assets) && !entry.isDirectory()) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        Files.write(target.resolve(entry.getName().substring(assets.length())), in.readAllBytes());
                    }
                }
            }
        }
        // Written after the copy, so it overwrites any index.html copied from the jar. The option
        // map is copied into a mutable HashMap before it is passed.
        Files.write(target.resolve("index.html"), IndexHtmlCreator.createIndexHtml(new HashMap<>(Map.of(Option.url, "/swagger"))));
    }
}
