-- Tables of the back end, loaded by setup.sh into the database appdb; loading it again does no harm.

-- Settings read by databaseCoonnector.getRow: the API keys of Google (the custom search engine id, cx) and of
-- Yahoo! (the application id, appid). Put the real keys here to search the real engines.
CREATE TABLE IF NOT EXISTS multiSearch_config (
  name varchar(64) PRIMARY KEY,
  value text
);
INSERT INTO multiSearch_config (name, value) VALUES
  ('GoogleAPIkey', 'google-cse-id'),
  ('YahooAPIkey', 'yahoo-app-id')
ON CONFLICT (name) DO NOTHING;

-- Results of the combined search, written by fromAll.saveResults in this column order.
CREATE TABLE IF NOT EXISTS multiSearch_results (
  query text,
  rank integer,
  total integer,
  url text,
  title text
);
