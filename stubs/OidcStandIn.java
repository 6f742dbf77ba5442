/*
 * Stand-in for the OpenID Connect sign-in service, for this machine only. `java stubs/OidcStandIn.java PORT`
 * serves on localhost discovery, a JWKS with one RSA key made at start, and `POST /token` (`username=NAME`),
 * which signs an RS256 access token for that user.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

public class OidcStandIn {

    static final Base64.Encoder BASE64URL = Base64.getUrlEncoder().withoutPadding();

    public static void main(String[] args) throws Exception {
        String issuer = "http://localhost:" + args[0];
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        RSAPublicKey key = (RSAPublicKey) keyPair.getPublic();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        // Discovery lists only issuer, jwks_uri and token_endpoint, unlike OpenID Connect
        // Discovery, which also requires authorization_endpoint and the supported response,
        // subject and signing algorithm values.
        server.createContext("/.well-known/openid-configuration", exchange -> send(exchange, "{\"issuer\":\"" + issuer
                + "\",\"jwks_uri\":\"" + issuer + "/jwks\",\"token_endpoint\":\"" + issuer + "/token\"}"));
        server.createContext("/jwks", exchange -> send(exchange, "{\"keys\":[{\"kty\":\"RSA\",\"kid\":\"1\",\"use\":\"sig\",\"alg\":\"RS256\",\"n\":\""
                + encode(key.getModulus()) + "\",\"e\":\"" + encode(key.getPublicExponent()) + "\"}]}"));
        // This endpoint signs a token for any method and any username, without grant_type,
        // password or client checks, unlike an OAuth 2.0 token endpoint, which requires them.
        server.createContext("/token", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String user = URLDecoder.decode(form.replaceAll("(^|.*&)username=([^&]*).*", "$2"), StandardCharsets.UTF_8).replaceAll("[\"\\\\]", "");
            long now = System.currentTimeMillis() / 1000;
            String token = base64("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"1\"}") + "." + base64("{\"iss\":\"" + issuer + "\",\"sub\":\""
                    + user + "\",\"preferred_username\":\"" + user + "\",\"iat\":" + now + ",\"exp\":" + (now + 300) + "}");
            try {
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(keyPair.getPrivate());
                signature.update(token.getBytes(StandardCharsets.UTF_8));
                token += "." + BASE64URL.encodeToString(signature.sign());
            } catch (Exception e) {
                throw new IOException(e);
            }
            send(exchange, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":300}");
        });
        server.start();
        System.out.println("OIDC stand-in listening on " + issuer);
    }

    static String base64(String json) {
        return BASE64URL.encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    static String encode(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return BASE64URL.encodeToString(java.util.Arrays.copyOfRange(bytes, bytes[0] == 0 ? 1 : 0, bytes.length));
    }

    static void send(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
