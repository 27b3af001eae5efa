#!/usr/bin/env bash
# Sets up what the back end needs, and does no harm when run again: a PostgreSQL cluster "msearch" on port 5433
# with the database appdb, the user postgres with password DB_PASSWORD and the tables of src/main/sql/schema.sql,
# then the search-engine stand-in of stubs/ as an HTTP proxy on 127.0.0.1:3128. Needs root (pg_createcluster).
set -euo pipefail
cd "$(dirname "$0")"
[ "$(id -u)" = 0 ] || exec sudo bash "$0" "$@"

# Create the cluster once, and start it when it is down.
version=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
pg_lsclusters -h | awk '{print $2}' | grep -qx msearch || pg_createcluster "$version" msearch --port 5433 --encoding UTF8 --locale C.UTF-8
pg_ctlcluster "$version" msearch status > /dev/null || pg_ctlcluster "$version" msearch start

# Give it the password, the database and the tables that databaseCoonnector names.
db() { PGOPTIONS='-c client_min_messages=warning' runuser -u postgres -- psql -p 5433 -q -v ON_ERROR_STOP=1 "$@"; }
db -c "ALTER USER postgres PASSWORD 'DB_PASSWORD'"
db -tAc "SELECT 1 FROM pg_database WHERE datname = 'appdb'" | grep -q 1 || db -c "CREATE DATABASE appdb"
db -d appdb < src/main/sql/schema.sql

# Start the stand-in unless it already answers, and wait until it does.
up() { (exec 3<> /dev/tcp/127.0.0.1/3128) 2> /dev/null; }
if ! up; then
  mkdir -p target
  nohup java stubs/SearchEngines.java > target/stub.log 2>&1 < /dev/null &
  for i in $(seq 60); do up && break; sleep 1; done
  up || { cat target/stub.log; exit 1; }
fi
echo "PostgreSQL on port 5433 and the search-engine stand-in on 127.0.0.1:3128 are up."
