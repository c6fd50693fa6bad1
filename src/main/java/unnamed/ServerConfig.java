package unnamed;

import app.net.ServerAddress;

import com.dorlavel.sqnet.basic.BasicApplication;

/**
 * Root address of the old netif stack: the old API root resolved against the one server setting
 * (app.net.ServerAddress, from res/values/net.xml server_url), i.e. root + "api/". NetIfStub reads
 * it once when it is first loaded, so the setting is loaded here if the application has not done
 * so yet.
 */
public class ServerConfig {

    public static String rootUrl = loadRoot();

    private static String loadRoot() {
        ServerAddress.load(BasicApplication.GetInstance());
        return ServerAddress.resolve("http://www.server.example/api/");
    }
}
