-- Example data: the open orders of two tables, then closed orders to export
INSERT INTO products VALUES (1, 'Pizza'), (2, 'Cola');
INSERT INTO countries VALUES (1, 'RO');
INSERT INTO id_cards VALUES (1, '1900101123456');
-- a company has a cui
INSERT INTO clients VALUES (1, 1, ' ro 123', NULL, NULL, NULL), (2, 1, NULL, 'Popescu', 'Ion', 1),
    (3, 1, NULL, 'Ionescu', 'Ana', NULL);
INSERT INTO orders (location, closed, cod_fiscal, id_client, invoice_number) VALUES
    ('Masa 1', FALSE, NULL, NULL, NULL), ('Masa 2', FALSE, NULL, NULL, NULL), ('Masa 3', TRUE, 'RO999', NULL, NULL),
    ('Masa 4', TRUE, NULL, 1, 7), ('Masa 5', TRUE, NULL, 2, NULL), ('Masa 6', TRUE, NULL, 3, NULL),
    ('Masa 7', TRUE, 'RO404', NULL, NULL), ('Bar', FALSE, NULL, NULL, NULL);
INSERT INTO sales_lines (order_id, product_id, price, quantity) VALUES (1, 1, 35.5, 2), (1, 2, 8, 0.5), (2, 2, 8, 1),
    (3, 1, 35.5, 2), (3, 2, 8, 1), (4, 2, 8, 3), (5, 1, 35.5, 1), (6, 2, 8, 1), (7, 1, 35.5, 1),
    (8, 1, 35.5, 2), (8, 2, 8, 0.5), (8, 1, 30, 1);
