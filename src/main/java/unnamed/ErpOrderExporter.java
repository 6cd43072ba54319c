/*
 * Exports restaurant orders to a Soft1 ERP as receipt or invoice orders, through one shared
 * instance that loads its ERP configuration once. exportOrders first gathers each order's sale
 * lines, ordered product ids and customer identity. syncProducts must then link every ordered
 * product to a remote article, and checkCustomers must find every order customer already present
 * remotely; otherwise the export stops with a message. Only after both checks are the ERP orders
 * built from the gathered maps and pushed in one call. When the push reports success, the local
 * orders are marked exported.
 */
package unnamed;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import ro.atreides.clienti.BiCi;
import ro.atreides.clienti.ClientPersFizica;
import ro.atreides.clienti.ClientPersJuridica;
import ro.atreides.nomenclatura.ProductSyncResourceType;
import ro.atreides.nomenclatura.db.ProductSyncBean;
import ro.atreides.restaurant.logic.RestLogic;
import ro.atreides.utils.Client;
import ro.atreides.utils.Order;
import ro.atreides.xmllauncher.XmlLauncher;
import ro.deversoft.integrations.erp.api.domain.Article;
import ro.deversoft.integrations.erp.api.domain.Customer;
import ro.deversoft.integrations.erp.api.domain.OrderType;
import ro.deversoft.integrations.erp.api.domain.Sale;
import ro.deversoft.integrations.erp.soft1.nextitsol.vatra.Soft1RONextItSolLogic;
import ro.deversoft.integrations.erp.soft1.nextitsol.vatra.dto.Utils;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Validators;

public final class ErpOrderExporter {
    private static ErpOrderExporter instance;
    private Soft1RONextItSolLogic erpLogic = new Soft1RONextItSolLogic();

    /**
     * Reads erp_soft1.json from the configuration directory, hands its text to the ERP logic and
     * opens the global ERP session.
     */
    private ErpOrderExporter() {
        try {
            final InputStream inputStream = new FileInputStream(XmlLauncher.configDir + File.separator + "erp_soft1.json");
            String configJson = Utils.buildStringFromInputStreamNpoGZIP(inputStream);

            erpLogic.init(configJson);

            // Set only after init returns without an exception. A missing or unreadable file
            // throws before this line, so the flag stays unset, yet the constructor still
            // completes and getInstance returns the instance.
            RestLogic.erpEnabled = true;

            erpLogic.initializeGlobalSession();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent first calls construct, and so initialize, the ERP session
     * only once.
     */
    public static synchronized ErpOrderExporter getInstance() {
        if (instance == null) {
            instance = new ErpOrderExporter();
        }
        return instance;
    }

    /**
     * errors collects every problem message from all steps. nomenParent is cast to a Component and
     * used as the dialog parent; the two cancel messages below are shown only when it is non-null.
     */
    public final void exportOrders(final List<Order> orders, final List<String> errors, final Object nomenParent) {

        final HashSet<Integer> orderedItemIds = new HashSet<Integer>();
        final HashSet<Customer> customers = new HashSet<Customer>();

        // Maps each ordered product id to the ids of the orders that contain it.
        final HashMap<Integer, Set<Integer>> orderIdsPerProductId = new HashMap<Integer, Set<Integer>>();
        final HashMap<Integer, Vector<SalesLine>> salesMap = new HashMap<Integer, Vector<SalesLine>>();

        // Holds only orders whose customer could be identified. Insertion order keeps the customer
        // set passed to checkCustomers in the same order as the orders.
        final Map<Integer, Customer> orderCustomerMap = new LinkedHashMap<Integer, Customer>();

        // Fills the collections above; every later step reads them.
        BackgroundTaskRunner.execute(() -> {
            // in background task
            for (Order o : orders) {
                final int orderId = o.getId();

                // 1. bucati comanda mapping
                Vector<SalesLine> sales =
                    RestLogic.getInstance().loadOrderSales(orderId, false, -1, new SalesLineFilter(), -1);
                for (Iterator iterator = sales.iterator(); iterator.hasNext();) {
                    SalesLine salesLine = (SalesLine) iterator.next();
                    // a. local id articole

                    int idItem = salesLine.getProductId();
                    orderedItemIds.add(idItem);

                    // b. mapping pe articol
                    final Set<Integer> orderIds =
                        orderIdsPerProductId.getOrDefault(idItem, new HashSet<Integer>());
                    orderIds.add(orderId);
                    // getOrDefault returns a fresh set without storing it, so this put is what
                    // records the first order for a product.
                    orderIdsPerProductId.put(idItem, orderIds);
                }

                // Keeps the loaded lines per order so the ERP sales are later built without
                // loading them again.
                salesMap.put(orderId, sales);

                // 2. order customer mapping
                final Customer orderCustomer;

                final String nationalId = o.getCodFiscal();

                // A fiscal code on the order takes precedence over the client record and is always
                // sent as a Romanian company.
                if (Validators.correctString(nationalId)) {
                    orderCustomer =
                        Customer.builder().setCountryCode("RO").setNationalId(nationalId)
                            .setIsCompany(true).build();
                    orderCustomerMap.put(o.getId(), orderCustomer);

                } else {

                    // Without a fiscal code, the customer comes from the order's client, if the
                    // registry knows it.
                    Client c = ClientRegistry.getInstance().findClient(o.getIdClient());
                    if (c != null) {
                        Customer customer = null;

                        if (c instanceof ClientPersJuridica) {
                            ClientPersJuridica clientJ = (ClientPersJuridica) c;
                            // Legal persons use their normalized CUI and the country code of their
                            // own country id, not a fixed RO.
                            String fiscalIdentification = ValueUtils.normalizeCode(clientJ.getCui());
                            String customerCountry = ClientRegistry.getInstance().getCountryCode(c.getIdCountry());

                            customer = Customer.builder().setCountryCode(customerCountry)
                                .setNationalId(fiscalIdentification)
                                .setIsCompany(true).build();
                            orderCustomerMap.put(o.getId(), customer);

                        } else {
                            // Any client that is not a legal person is treated as a natural
                            // person.
                            ClientPersFizica clientF = (ClientPersFizica) c;

                            // din buletin, cnp
                            BiCi biCi = ClientRegistry.getInstance().findIdCard(clientF.getIdBuletin());
                            if (biCi != null && Validators.correctString(biCi.getCnp())) {
                                customer =
                                    Customer.builder().setCountryCode("RO").setNationalId(biCi.getCnp()).build();
                                orderCustomerMap.put(o.getId(), customer);

                            } else {
                                // no CNP: build a local identifier from the client's name and id
                                String fiscalIdentification = "PF " + clientF.getLastname() + " " + clientF.getFirstname() + " " + clientF.getId();
                                // Example: last name L, first name F and client id 42 give the
                                // national id "PF L F 42", so the value stays unique per client.
                                customer = Customer.builder().setCountryCode("RO").setNationalId(fiscalIdentification).build();
                                orderCustomerMap.put(o.getId(), customer);
                            }

                        }

                        orderCustomer = customer;

                    } else { // order without an identified client
                        // This order gets no entry in orderCustomerMap, so it skips the customer
                        // check and is later sent with a null customer.
                        orderCustomer = null;
                    }

                }

                if (orderCustomer != null) {
                    customers.add(orderCustomer);
                }
            }
        });

        final Component parent = (Component) nomenParent;

        // false means at least one product was left unmapped and the user declined to retry;
        // nothing is pushed.
        if (!syncProducts(errors, parent, orderedItemIds)) {
            if (nomenParent != null) {
                DialogUtils.showMessage(parent,
                    "Export anulat. Sincronizati PRODUSELE (Actiuni) si reincercati",
                    DialogOptions.nuPotContinua);
            }
            return;
        }

        // Opposite sense to syncProducts: true here means at least one customer is missing
        // remotely.
        if (checkCustomers(errors, new LinkedHashSet<Customer>(orderCustomerMap.values()))) {
            // report onScreen
            if (nomenParent != null) {
                DialogUtils.showMessage(parent,
                    "Export anulat. Adaugati manual clientii lipsa (vezi fisier erori) si reincercati",
                    DialogOptions.nuPotContinua);
            }
            return;
        }

        // order, customer, items[]
        final List<ro.deversoft.integrations.erp.api.domain.Order> reqs =
            new ArrayList<ro.deversoft.integrations.erp.api.domain.Order>();

        BackgroundTaskRunner.execute(() -> {
            // Looked up after syncProducts, so the mappings it just saved are included.
            Map<Integer, String> remoteCodes =
                ProductSyncService.getInstance().getRemoteCodes("soft1ERP", ProductSyncResourceType.PRODUCT,
                    new ArrayList<Integer>(orderedItemIds));

            final List<Integer> orderIds = orders.stream().map(x -> x.getId()).collect(Collectors.toList());
            Hashtable<String, List<Integer>> params = new Hashtable<String, List<Integer>>();
            params.put("ORDER IDS", orderIds);

            // Only whether an order id has an entry matters below; the invoice number itself is
            // not used.
            final Map<Integer, Integer> invoiceNumbers =
                RestLogic.getInstance().findInvoiceNumbers(params, new ArrayList<String>());

            // loop & dispatch
            for (Order o : orders) {

                final Vector<SalesLine> sales = salesMap.get(o.getId());

                List<Sale> soft1Sales = new ArrayList<Sale>();

                sales.stream().forEach(sline -> {
                    String code = remoteCodes.get(sline.getProductId());
                    Article sArticle =
                        Article.builder().setExternalCode(code).build();
                    Sale s =
                        Sale.builder().setArticle(sArticle).setPrice(sline.price)
                            .setQty(sline.quantity).build();
                    soft1Sales.add(s);
                });

                final Customer customer = orderCustomerMap.get(o.getId());

                // Precedence: an invoice beats a fiscal code, which beats a plain receipt. An
                // order with a fiscal code and an invoice number becomes INVOICE_FISCAL_RECEIPT.
                OrderType orderType = OrderType.PLAIN_FISCAL_RECEIPT;

                if (Validators.correctString(o.getCodFiscal())) {
                    orderType = OrderType.CIF_FISCAL_RECEIPT;

                }
                if (invoiceNumbers.get(o.getId()) != null) {
                    orderType = OrderType.INVOICE_FISCAL_RECEIPT;
                }

                // Sent with each order. The date is the export day rather than the order's date,
                // and an order without a customer gets an empty customer key.
                final Map<String, Object> groupingKeyValues = new HashMap<String, Object>();

                groupingKeyValues.put("nrz", 1);
                groupingKeyValues.put("dataz", Formatters.DOTTED_DATE_FORMAT_RO.format(new Date()));
                groupingKeyValues.put("ordertype", orderType.name());
                groupingKeyValues.put("customer", customer != null ? customer.buildKey() : "");
                groupingKeyValues.put("orderid", o.getId() + "");

                ro.deversoft.integrations.erp.api.domain.Order erpOrder =
                    ro.deversoft.integrations.erp.api.domain.Order.builder().setSales(soft1Sales)
                        .setCustomer(customer)
                        .setLocalOrderId(o.getId()).setOrderType(orderType)
                        .setGroupingKeyValues(groupingKeyValues).build();

                reqs.add(erpOrder);
            }
        });

        try {
            // pushOrders appends its own errors to the same list. Every built order is marked OK
            // only when the whole push returns true; on false, no order is marked.
            boolean pushed = erpLogic.pushOrders(reqs, errors);
            if (pushed) {
                for (ro.deversoft.integrations.erp.api.domain.Order pushedOrder : reqs) {
                    RestLogic.getInstance().setExportStatus(pushedOrder.getLocalOrderId(), "OK");
                }

            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // An I/O failure during the push reaches the caller only as a message in errors.
            errors.add(ioe.getMessage());
        }
    }

    /**
     * Returns true when any customer is missing and adds one "Customer missing|country|nationalId"
     * line for each. The check uses Set.contains, so it depends on Customer's equals and hashCode.
     */
    private boolean checkCustomers(final List<String> errors, final Set<Customer> orderRequestCustomers) {
        boolean anyMissing = false;
        final Set<Customer> availableRemoteCustomers = erpLogic.getRemoteCustomers();

        for (Customer customer : orderRequestCustomers) {
            if (!availableRemoteCustomers.contains(customer)) {
                anyMissing = true;
                errors.add("Customer missing|" + customer.getCountryCode() + "|" + customer.getNationalId());
            }
        }

        return anyMissing;
    }

    /**
     * Returns true only when a pass finds every ordered product already mapped. Each new mapping
     * forces a confirmation and a fresh pass; declining that confirmation returns false.
     */
    private boolean syncProducts(List<String> errors, Component parentNomen,
                                 final Set<Integer> localItemIds) {
        boolean allMapped;

        // Each pass re-reads the remote articles and the saved mappings, so products mapped in the
        // previous pass count as tracked in the next one.
        do {
            allMapped = true;

            // 1. nomenclator remote
            List<Article> remoteArticles = erpLogic.getRemoteArticles();

            // byCode
            List<String> externalCodes =
                remoteArticles.stream().map((Article x) -> x.getExternalCode())
                    .collect(Collectors.toList());

            // byName, merge strategy
            final Map<String, Article> articlesByName =
                remoteArticles.stream()
                    .collect(Collectors.toMap((Article x) -> x.getProductName().toUpperCase(),
                        Function.identity(), (x1, x2) -> x1));

            // 2. nomenclator local: products already tracked
            Map<?, ProductSyncBean> existingMappings =
                ProductSyncService.getInstance().findBeansByRemoteCodes("soft1ERP",
                    ProductSyncResourceType.PRODUCT,
                    externalCodes);
            // Local product ids that already have a mapping to a remote code that still exists
            // remotely.
            final Set<Integer> alreadyTrackedProducts =
                existingMappings.values().stream().map(x -> x.getLocalResource())
                    .collect(Collectors.toSet());

            // The ordered products that still need a mapping.
            final List<Integer> untrackedLocalProducts =
                localItemIds.stream().filter(new Predicate<Integer>() {

                    @Override
                    public boolean test(Integer t) {
                        if (alreadyTrackedProducts.contains(t)) {
                            return false;
                        }
                        return true;
                    }

                })
                    .collect(Collectors.toList());

            for (int productId : untrackedLocalProducts) {
                // 3. Auto Map products by name, case insensitive
                String productNameUpper = LocalProductService.getInstance().findProduct(productId).getName().toUpperCase();
                // Names are compared uppercased on both sides. When several remote articles share
                // a name, the first one listed wins through the toMap merge function.
                Article article = articlesByName.get(productNameUpper);

                if (article != null) {
                    // direct mapping by name
                    ProductSyncService.getInstance().saveMapping("soft1ERP",
                        ProductSyncResourceType.PRODUCT,
                        productId, article.getExternalCode(), article.getUnitName(),
                        "ERPSoft1.AutomappingByName");
                    // Cleared even though the mapping was saved, so the user is asked to confirm
                    // and the next pass re-verifies it.
                    allMapped = false;

                } else {

                    // ask the user to choose the remote article
                    ArticleHelper helper =
                        new ArticleHelper();

                    // The choice list offers every remote article, each wrapped with the helper's
                    // default id.
                    List<RemoteArticleItem> items =
                        remoteArticles.stream().map(new Function<Article, RemoteArticleItem>() {

                            @Override
                            public RemoteArticleItem apply(Article t) {
                                return new RemoteArticleItem(t, (int) helper.getSettings().defaultId);
                            }

                        }).collect(Collectors.toList());

                    RemoteArticleItem selectedItem =
                        (RemoteArticleItem) ChoiceDialog.show(
                            "Alege produs REMOTE, existent, pt produsul local " + productNameUpper, items);

                    if (selectedItem != null) {
                        Article selectedArticle = selectedItem.article;

                        ProductSyncService.getInstance().saveMapping("soft1ERP",
                            ProductSyncResourceType.PRODUCT,
                            productId, selectedArticle.getExternalCode(), selectedArticle.getUnitName(),
                            "ERPSoft1.MappingByChooseProduct");
                        allMapped = false;
                    } else {
                        // Skipping the choice records an error and also clears allMapped, so the
                        // retry prompt repeats until the user picks an article or declines.
                        errors.add("Nu ati ales un produs local pentru produsul remote " + productNameUpper);
                        allMapped = false;
                    }
                }
            }

            if (!allMapped) {
                boolean askRetry =
                    DialogUtils.confirm(parentNomen, "Cel putin un produs a fost alterat, reincercam ?",
                        DialogOptions.confirmare);
                if (!askRetry) {
                    return false;
                }
            }
        } while (!allMapped);

        // Reached only when a pass leaves allMapped true.
        return allMapped;
    }
}
