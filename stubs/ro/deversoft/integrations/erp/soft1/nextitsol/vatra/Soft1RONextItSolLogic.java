// Stand-in for the Soft1 ERP and the maker's client of it, which can't be had: the ERP is a JSON data file
// (named by "dataFile" in erp_soft1.json) with its "articles", "customers" and the "orders" it has received.
package ro.deversoft.integrations.erp.soft1.nextitsol.vatra;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ro.deversoft.integrations.erp.api.domain.Article;
import ro.deversoft.integrations.erp.api.domain.Customer;
import ro.deversoft.integrations.erp.api.domain.Order;
import ro.deversoft.integrations.erp.api.domain.Sale;

public final class Soft1RONextItSolLogic {
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private Path dataFile;
    private JsonObject data;

    public void init(String json) {
        dataFile = Paths.get(gson.fromJson(json, JsonObject.class).get("dataFile").getAsString());
    }

    public void initializeGlobalSession() throws IOException {
        data = gson.fromJson(Files.readString(dataFile), JsonObject.class);
    }

    public List<Article> getRemoteArticles() {
        return Arrays.asList(gson.fromJson(data.get("articles"), Article[].class));
    }

    public Set<Customer> getRemoteCustomers() {
        return new HashSet<Customer>(Arrays.asList(gson.fromJson(data.get("customers"), Customer[].class)));
    }

    public boolean pushOrders(List<Order> orders, List<String> errors) throws IOException {
        Set<String> codes = getRemoteArticles().stream().map(Article::getExternalCode).collect(Collectors.toSet());
        Set<Customer> customers = getRemoteCustomers();
        boolean accepted = true;
        for (Order order : orders) {
            for (Sale sale : order.getSales()) {
                if (!codes.contains(sale.getArticle().getExternalCode())) {
                    accepted = false;
                    errors.add("Article missing|" + order.getLocalOrderId() + "|" + sale.getArticle().getExternalCode());
                }
            }
            if (order.getCustomer() != null && !customers.contains(order.getCustomer())) {
                accepted = false;
                errors.add("Customer missing|" + order.getCustomer().buildKey());
            }
        }
        if (accepted) {
            for (Order order : orders) {
                data.getAsJsonArray("orders").add(gson.toJsonTree(order));
            }
            Files.writeString(dataFile, gson.toJson(data));
        }
        return accepted;
    }
}
