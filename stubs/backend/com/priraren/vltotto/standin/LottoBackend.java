package com.priraren.vltotto.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: an HTTP server on this machine (the
 * LOTTO_BACKEND setting gives its URL and port) serving the app's 13 POST paths under Lotto/v1/
 * with state in memory. It starts from lotto-backend.json beside it (advert codes, notifications,
 * links, referral bonus, recharge minimum, daily job targets). Form keys are the native-lib
 * stand-in's own names.
 */
public final class LottoBackend {

  /** One registered user; mUsr is its server id, its mobile is its sign-in id. */
  private static final class User {
    String id, name, mobile, email, password, referral, parent, device, offeredPrid;
    final List<JsonObject> withdrawals = new ArrayList<>();
  }

  private static final Gson GSON = new Gson();

  private final JsonObject data;
  private final Map<String, User> users = new LinkedHashMap<>();
  private int nextUser = 1001;
  private int nextPrid = 1;

  private LottoBackend(JsonObject data) {
    this.data = data;
  }

  /** Starts a backend on the port of the LOTTO_BACKEND URL, with the data file's state. */
  public static LottoBackend start() throws IOException {
    JsonObject data = GSON.fromJson(new String(
        Files.readAllBytes(Paths.get("stubs/backend/lotto-backend.json")), StandardCharsets.UTF_8), JsonObject.class);
    LottoBackend backend = new LottoBackend(data);
    URI uri = URI.create(System.getenv("LOTTO_BACKEND"));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
    server.createContext("/Lotto/v1/", backend::handle);
    server.start();
    return backend;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    String path = exchange.getRequestURI().getPath().substring("/Lotto/v1/".length());
    JsonObject reply = "POST".equals(exchange.getRequestMethod()) ? answer(path, body) : null;
    byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private synchronized JsonObject answer(String path, String body) {
    switch (path) {
      case "bnmkjuyqshfjhlop":
        return with("AdvertList", data.get("adverts"));
      case "erdfcbhtyuijnmki": {
        Map<String, String> form = form(body);
        return register(form.get("Fnm"), form.get("Uid"), form.get("Uemail"), form.get("Pwd"), form.get("Ref"));
      }
      case "mvitondfgcvbkjui": {
        Map<String, String> form = form(body);
        return signIn(form.get("SigninId"), form.get("SigninPw"), form.get("Alter"));
      }
      case "hstnamehfnfnfokl": {
        JsonArray notes = new JsonArray();
        for (JsonElement note : data.getAsJsonArray("notifications")) {
          notes.add(with("Note", note));
        }
        return with("Notificationlist", notes);
      }
      case "papghbnjuimklopf":
        return with("link", data.get("subscribeLink"));
      case "manamatrabhuobfn":
        return with("link", data.get("telegramLink"));
      default:
        break;
    }
    JsonObject request = body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
    User user = users.get(text(request, "mUsr"));
    boolean known = user != null && user.device != null && user.device.equals(text(request, "Alter"));
    switch (path) {
      case "funsukwangdugthb":
        return with("flag", known ? "0" : "1");
      case "kprfghvbnuiszxew":
        return with("info", known ? withdraw(user, request) : "Please sign in again on your registered device");
      case "mainfhgjloresgvn":
      case "werdfchtyujkioly":
      case "malikarrorjffvbn":
      case "bonykprfgcsqzcbm":
      case "relafghvbnuiojkn":
        return known ? account(path, user) : with("ex", "01");
      default:
        return null;
    }
  }

  /** Registers a user under a new id and referral code, its parent found by the code given. */
  public synchronized JsonObject register(String name, String mobile, String email, String password, String referral) {
    User parent = null;
    for (User user : users.values()) {
      if (user.mobile.equals(mobile)) {
        return flag("1", "Please enter new mobile number");
      }
      if (user.referral.equals(referral)) {
        parent = user;
      }
    }
    if (referral != null && !referral.isEmpty() && parent == null) {
      return flag("1", "Parent is not Available");
    }
    User user = new User();
    user.id = String.valueOf(nextUser++);
    user.referral = "LT" + user.id;
    user.name = name;
    user.mobile = mobile;
    user.email = email;
    user.password = password;
    user.parent = parent == null ? null : parent.id;
    users.put(user.id, user);
    return flag("0", "You are Successfully registered");
  }

  /** Signs in by mobile and password; the first sign-in binds the device key. */
  public synchronized JsonObject signIn(String mobile, String password, String device) {
    for (User user : users.values()) {
      if (!user.mobile.equals(mobile)) {
        continue;
      }
      if (!user.password.equals(password)) {
        return flag("1", "Not valid Input");
      }
      if (user.device != null && !user.device.equals(device)) {
        return flag("1", "Please SignIn with registered device");
      }
      user.device = device;
      JsonObject reply = flag("0", "SignIn Successfully");
      reply.addProperty("mUsr", user.id);
      reply.addProperty("mUsrReferal", user.referral);
      return reply;
    }
    return flag("1", "Not valid mUsr");
  }

  private JsonObject account(String path, User user) {
    JsonObject reply = new JsonObject();
    switch (path) {
      case "mainfhgjloresgvn": {
        JsonArray children = new JsonArray();
        for (User child : children(user)) {
          JsonObject entry = with("signinId", child.mobile);
          entry.addProperty("mUsrName", child.name);
          entry.addProperty("child", String.valueOf(children(child).size()));
          children.add(entry);
        }
        reply.add("Childs", children);
        break;
      }
      case "werdfchtyujkioly":
        reply.addProperty("EnAll", String.valueOf(earned(user)));
        reply.addProperty("EnUsed", String.valueOf(used(user)));
        reply.addProperty("EnCrntBal", String.valueOf(earned(user) - used(user)));
        break;
      case "malikarrorjffvbn": {
        JsonObject targets = data.getAsJsonObject("dailyTargets");
        // No path records a finished job, so what is left of each target is all of it.
        String[][] keys = {{"views", "Vw"}, {"clicks", "Clik"}, {"installs", "Instll"}};
        for (String[] key : keys) {
          reply.addProperty(key[1] + "Tot", targets.get(key[0]).getAsString());
          reply.addProperty(key[1] + "Left", targets.get(key[0]).getAsString());
        }
        break;
      }
      case "bonykprfgcsqzcbm": {
        int minimum = data.get("rechargeMinimum").getAsInt();
        int balance = earned(user) - used(user);
        if (balance < minimum) {
          return flag("1", "Minimum balance for recharge is " + minimum);
        }
        user.offeredPrid = "PR" + nextPrid++;
        reply = flag("0", "Recharge available");
        reply.addProperty("RechargeAmt", String.valueOf(balance));
        reply.addProperty("PRID", user.offeredPrid);
        break;
      }
      default: {
        JsonArray list = new JsonArray();
        user.withdrawals.forEach(list::add);
        reply.add("WdAppealList", list);
        break;
      }
    }
    return reply;
  }

  /** Records a withdraw request for the offered PRID and an amount up to the balance. */
  private String withdraw(User user, JsonObject request) {
    String prid = text(request, "PRID");
    if (prid == null || !prid.equals(user.offeredPrid)) {
      return "This recharge offer has expired, please reload";
    }
    int balance = earned(user) - used(user);
    int amount;
    try {
      amount = Integer.parseInt(text(request, "Enamt").trim());
    } catch (RuntimeException e) {
      return "Please enter the amount in whole rupees";
    }
    if (amount <= 0 || amount > balance) {
      return "Amount must be between 1 and " + balance;
    }
    user.offeredPrid = null;
    JsonObject entry = with("ReqstAmt", String.valueOf(amount));
    entry.addProperty("No", text(request, "signinId"));
    entry.addProperty("IsGiven", "false");
    entry.addProperty("Date", LocalDate.now().toString());
    user.withdrawals.add(entry);
    return "Your recharge request of " + amount + " Rs is received";
  }

  private List<User> children(User parent) {
    List<User> children = new ArrayList<>();
    for (User user : users.values()) {
      if (parent.id.equals(user.parent)) {
        children.add(user);
      }
    }
    return children;
  }

  private int earned(User user) {
    return data.get("referralBonus").getAsInt() * children(user).size();
  }

  private int used(User user) {
    int used = 0;
    for (JsonObject entry : user.withdrawals) {
      used += entry.get("ReqstAmt").getAsInt();
    }
    return used;
  }

  private static Map<String, String> form(String body) {
    Map<String, String> form = new HashMap<>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return form;
  }

  private static String text(JsonObject object, String key) {
    JsonElement value = object.get(key);
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  private static JsonObject flag(String flag, String info) {
    JsonObject reply = with("flag", flag);
    reply.addProperty("info", info);
    return reply;
  }

  private static JsonObject with(String key, JsonElement value) {
    JsonObject object = new JsonObject();
    object.add(key, value);
    return object;
  }

  private static JsonObject with(String key, String value) {
    JsonObject object = new JsonObject();
    object.addProperty(key, value);
    return object;
  }
}
