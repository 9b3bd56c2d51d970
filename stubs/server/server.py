# Stand-in for the app's server (its REST API under <base>/api/), for local runs and tests; Python 3 standard library only.
"""
Start:  python3 stubs/server/server.py --port N [--host 127.0.0.1] [--state FILE]
        --port 0 picks a free port. The first stdout line is always "listening on PORT" (flushed);
        request logs go to stderr. Static tables come from data/static.json, banners from
        data/banners.json, the starting users and their records from data/users.json (demo user
        demo@example.hu / demo1234). With --state FILE the stored data is loaded from and saved
        to FILE; without it, it lives in memory only.
Base URL for the app: http://127.0.0.1:PORT/api/  (the /api prefix is optional; Authorization is ignored)

GET  users/login?email=&password=            200 [user] (password = upper-case MD5 hex) | 404
GET  users?email=                            200 [user without password] = taken | 404 = free
POST teldera_user_datas                      stores the posted UserDatas; 200 {"deviceid","user",<6 lists>}
                                             with the stored records (server ids) and the posted local_id
GET  teldera_user_datas?user_id=&last_sync=  200 same shape: the user's records stored at/after last_sync | 404
GET  options?name=version                    200 [{"name","value","type"}] | 404
GET  static_data                             200 {"agro_stations","agronomists","city_coordinates",
                                             "crop_products","treatments","soil_data"}
GET  all_daily_climate_datas?last_climate_sync=S&stations[]=1&stations[]=2
                                             200 [daily rows of those stations, last year to today + 3
                                             forecast days, with last_change > S]
GET  banners?size=&user_id=                  200 [banners whose height = size]
POST send_diary_datas                        200 empty body; stored in table "diaries"
POST tokens                                  200 {"status": true}; stored in table "tokens", one row per token
GET  _stub/state?table=T                     200 the stored rows of T as stored (users, areas, crops,
                                             calendar_datas, photos, local_notifications,
                                             own_daily_precipitation_datas, diaries, tokens, devices,
                                             local_ids); without table: everything
Value formats (what the app's Gson adapters read): timestamps epoch seconds, dates "yyyy-MM-dd",
booleans true/false, ints as numbers. Posted records get server ids from 1000001 up.
"""
import argparse
import datetime
import json
import math
import os
import random
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
USER_TABLES = ["areas", "crops", "calendar_datas", "photos", "local_notifications", "own_daily_precipitation_datas"]
TABLES = ["users"] + USER_TABLES + ["diaries", "tokens"]
STATIC_TABLES = ["agro_stations", "agronomists", "city_coordinates", "crop_products", "treatments", "soil_data"]
# The parent table of each id reference in a posted record (children point at the parent's id).
REFS = {"crops": {"area_id": "areas"}, "calendar_datas": {"crop_id": "crops"},
        "photos": {"calendar_data_id": "calendar_datas"}, "own_daily_precipitation_datas": {"area_id": "areas"}}
FIRST_ID = 1000001  # far above the app's local autoincrement ids, so the two never meet
# The app posts Boolean as "1"/"0" and Int? as "5" or "": these keys are turned into true/false and numbers.
BOOLS = set("""deleted active show_own_measurement show_on_main_view fracture stubble tillage_50_60 tillage_60_70
plowing_16_20 plowing_21_25 plowing_26_32 scarifying_ring_cylinder scarifying_smooth_cylinder scarifying_chain_harrow
scarifying_light_disk scarifying_heavy_disk scarifying_heavy_gear scarifying_gear_smooth scarifying_multitiller
scarifying_rotary_harrow sprung_combinatoring shovel_combinatoring harrowing gear_smoothing compactor sowing harvest
baling silage""".split())
INTS = set("""id local_id user_id city_id agro_station_id item_order area_id product_id area_size crop_id manure
liquid_artificials liquid_artificials_p liquid_artificials_k artificials_n artificials_p artificials_k foliar_s
foliar_b watering auto_login agronomist_id periodic calendar_data_id""".split())


def load(path):
    with open(path if os.path.isabs(path) else os.path.join(DATA, path), encoding="utf-8") as f:
        return json.load(f)


STATIC = load("static.json")
BANNERS = load("banners.json")
lock = threading.Lock()
state = {}
state_file = None


def now():
    return int(time.time())


def init_state(path):
    global state, state_file
    state_file = path
    if path and os.path.exists(path):
        state = load(os.path.abspath(path))
        return
    seed = load("users.json")
    state = {t: seed.get(t, []) for t in TABLES}
    state["devices"] = {}    # device id -> user id
    state["local_ids"] = {}  # "device|table|posted local id" -> server id
    for t in TABLES:
        for r in state[t]:
            r.setdefault("_changed", r.get("last_change") or 0)


def save():
    if state_file:
        with open(state_file + ".tmp", "w", encoding="utf-8") as f:
            json.dump(state, f, ensure_ascii=False)
        os.replace(state_file + ".tmp", state_file)


def norm(rec):
    out = {}
    for k, v in rec.items():
        if k in BOOLS:
            v = v in (True, "1", "true")
        elif k in INTS:
            v = None if v in (None, "", "null", "NULL") else int(round(float(str(v).replace(",", "."))))
        out[k] = v
    return out


def public(rec, **extra):
    out = {k: v for k, v in rec.items() if not k.startswith("_")}
    out.update(extra)
    return out


def find(table, uid, rid):
    for r in state[table]:
        if r.get("id") == rid and rid is not None and (uid is None or r.get("user_id") == uid):
            return r
    return None


def next_id(table, first=FIRST_ID):
    return max([r.get("id") or 0 for r in state[table]] + [first - 1]) + 1


def resolve(parent, uid, dev, ref):
    if ref is None or find(parent, uid, ref):
        return ref
    return state["local_ids"].get("%s|%s|%s" % (dev, parent, ref), ref)


def store_user(posted, dev, t):
    """Finds the posted user by email, else by device id (a user without email), else creates it."""
    posted = norm(posted or {})
    email = (posted.get("email") or "").strip().lower()
    user = None
    for u in state["users"]:
        if email and (u.get("email") or "").lower() == email:
            user = u
    if user is None and dev in state["devices"]:
        u = find("users", None, state["devices"][dev])
        if u and (not email or not u.get("email")):
            user = u
    if user is None:
        user = {"id": next_id("users", 1), "email": None, "password": None, "auto_login": 1, "agronomist_id": None,
                "created": posted.get("created") or t}
        state["users"].append(user)
    for k in ("email", "password", "auto_login", "agronomist_id"):
        if posted.get(k) not in (None, ""):
            user[k] = posted[k]
    user.update(last_change=posted.get("last_change") or t, last_sync=t, _changed=t)
    if dev:
        state["devices"][dev] = user["id"]
    return user


def store_records(table, rows, uid, dev, t):
    """Inserts or updates the posted rows of one table; returns them as stored, with the posted local_id."""
    out = []
    for rec in rows or []:
        rec = norm(rec)
        local = rec.pop("local_id", None)
        key = "%s|%s|%s" % (dev, table, local if local is not None else rec.get("id"))
        old = find(table, uid, rec.get("id"))
        if old is None and key in state["local_ids"]:
            old = find(table, uid, state["local_ids"][key])
        for field, parent in REFS.get(table, {}).items():
            rec[field] = resolve(parent, uid, dev, rec.get(field))
        rec.update(id=old["id"] if old else next_id(table), user_id=uid, last_sync=t, _changed=t)
        if rec.get("created") is None:
            rec["created"] = t
        if old:
            old.clear()
            old.update(rec)
        else:
            state[table].append(rec)
        state["local_ids"][key] = rec["id"]
        out.append(public(rec, local_id=local))
    return out


def post_user_datas(q, body):
    if not isinstance(body, dict) or not isinstance(body.get("user"), dict):
        return 400, {"status": False, "message": "user missing"}
    t, dev = now(), body.get("deviceid") or ""
    user = store_user(body["user"], dev, t)
    answer = {"deviceid": body.get("deviceid"), "user": public(user)}
    for table in USER_TABLES:
        answer[table] = store_records(table, body.get(table), user["id"], dev, t)
    return 200, answer


def get_user_datas(q, body):
    uid, since = int(arg(q, "user_id", "-1")), int(arg(q, "last_sync", "0") or 0)
    user = find("users", None, uid)
    if user is None:
        return 404, {"status": False, "message": "user not found"}
    answer = {"deviceid": None, "user": public(user)}
    for table in USER_TABLES:
        answer[table] = [public(r) for r in state[table] if r.get("user_id") == uid and r["_changed"] >= since]
    return 200, answer


def get_login(q, body):
    email, password = arg(q, "email", "").strip().lower(), arg(q, "password", "").upper()
    users = [public(u) for u in state["users"] if email and (u.get("email") or "").lower() == email
             and (u.get("password") or "").upper() == password]
    return (200, users) if users else (404, {"status": False, "message": "user not found"})


def get_users(q, body):
    email = arg(q, "email", "").strip().lower()
    users = [public(u, password=None) for u in state["users"] if email and (u.get("email") or "").lower() == email]
    return (200, users) if users else (404, {"status": False, "message": "email free"})


def get_options(q, body):
    rows = [o for o in STATIC["options"] if arg(q, "name") in (None, o["name"])]
    return (200, rows) if rows else (404, {"status": False, "message": "no such option"})


def climate_rows(station, since, t):
    """Daily rows of one station from 1 January last year to today + 3 forecast days, computed from a
    seasonal curve plus weather drawn from a generator seeded by station and day. Last year's rain
    adds up to the station's precipiation_sum_last_year; forecast days carry temperatures only."""
    today = datetime.datetime.fromtimestamp(t, datetime.timezone.utc).date()
    normal = (station["precipiation_historical_min"] + station["precipiation_historical_max"]) / 2
    mean_t = 11.0 + (47.0 - (station.get("lat") or 47.0)) * 0.6
    rows = []
    for year in (today.year - 1, today.year):
        first = datetime.date(year, 1, 1)
        ndays = (datetime.date(year + 1, 1, 1) - first).days
        days, cum, cum_avg = [], 0.0, 0.0
        for i in range(ndays):
            d = first + datetime.timedelta(i)
            if d > today + datetime.timedelta(3):
                break
            rng = random.Random("%s-%s" % (station["id"], d.isoformat()))
            season = math.sin(2 * math.pi * (i - 80) / ndays)
            daily_normal = normal / ndays * (1 + 0.35 * season)
            p_rain = 0.27 + 0.06 * season
            rain = rng.expovariate(p_rain / daily_normal) if rng.random() < p_rain else 0.0
            anomaly = rng.gauss(0, 2.2)
            air = mean_t + 11.5 * math.sin(2 * math.pi * (i - 110) / ndays) + anomaly
            spread = 5 + 3 * rng.random() + 3 * max(season, 0)
            soil = mean_t + 0.5 + 10 * math.sin(2 * math.pi * (i - 118) / ndays) + 0.35 * anomaly
            days.append((d, rain, daily_normal, air, spread, soil, 1 + rng.random()))
        total = sum(x[1] for x in days)
        scale = station["precipiation_sum_last_year"] / total if year < today.year and total else 1.0
        for d, rain, daily_normal, air, spread, soil, soil_spread in days:
            epoch = int(datetime.datetime(d.year, d.month, d.day, tzinfo=datetime.timezone.utc).timestamp())
            past = d <= today
            cum += rain * scale
            cum_avg += daily_normal
            row = {"id": station["id"] * 100000 + (d - datetime.date(2000, 1, 1)).days, "station_id": station["id"],
                   "date": d.isoformat(),
                   "sum_daily_precipitation": round(rain * scale, 1) if past else None,
                   "cum_precipitation": round(cum, 1) if past else None,
                   "cum_avg_precipitation": round(cum_avg, 1) if past else None,
                   "min_soil_temperature": round(soil - soil_spread, 1), "max_soil_temperature": round(soil + soil_spread, 1),
                   "avg_soil_temperature": round(soil, 1),
                   "min_air_temperature": round(air - spread / 2, 1), "max_air_temperature": round(air + spread / 2, 1),
                   "avg_air_temperature": round(air, 1),
                   "last_change": min(epoch + 86400 + 6 * 3600, t), "last_sync": t}
            if row["last_change"] > since:
                rows.append(row)
    return rows


def get_climate(q, body):
    since, t = int(arg(q, "last_climate_sync", "0") or 0), now()
    wanted = q.get("stations[]", []) + q.get("stations", [])
    rows = []
    for station in STATIC["agro_stations"]:
        if str(station["id"]) in wanted:
            rows += climate_rows(station, since, t)
    return 200, rows


def get_banners(q, body):
    size = int(arg(q, "size", "0") or 0)
    return 200, [b for b in BANNERS if not size or b.get("height") == size]


def post_diary(q, body):
    state["diaries"].append(dict(body if isinstance(body, dict) else {"body": body}, _received=now()))
    return 200, None


def post_token(q, body):
    if not isinstance(body, dict) or not body.get("token"):
        return 400, {"status": False, "message": "token missing"}
    row = dict(body, _changed=now())
    state["tokens"] = [r for r in state["tokens"] if r.get("token") != body["token"]] + [row]
    return 200, {"status": True}


def get_state(q, body):
    table = arg(q, "table")
    if table is None:
        return 200, state
    return (200, state[table]) if table in state else (404, {"status": False, "message": "no such table"})


def arg(q, name, default=None):
    return q.get(name, [default])[0]


GETS = {"users/login": get_login, "users": get_users, "teldera_user_datas": get_user_datas,
        "options": get_options, "static_data": lambda q, b: (200, {k: STATIC[k] for k in STATIC_TABLES}),
        "all_daily_climate_datas": get_climate, "banners": get_banners, "_stub/state": get_state}
POSTS = {"teldera_user_datas": post_user_datas, "send_diary_datas": post_diary, "tokens": post_token}


class Handler(BaseHTTPRequestHandler):
    def handle_with(self, routes, body=None):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        path = path[4:] if path.startswith("api/") else path
        if path not in routes:
            return self.reply(404, {"status": False, "message": "no such endpoint"})
        with lock:
            try:
                code, answer = routes[path](parse_qs(url.query, keep_blank_values=True), body)
            except (ValueError, TypeError, KeyError, AttributeError) as e:
                code, answer = 400, {"status": False, "message": "bad request: %s" % e}
            if routes is POSTS and code == 200:
                save()
        self.reply(code, answer)

    def reply(self, code, answer):
        data = b"" if answer is None else json.dumps(answer, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_with(GETS)

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            body = json.loads(raw.decode("utf-8")) if raw else None
        except ValueError:
            return self.reply(400, {"status": False, "message": "invalid JSON"})
        self.handle_with(POSTS, body)


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the app's server")
    ap.add_argument("--port", type=int, default=8080, help="0 = pick a free port")
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--state", help="JSON file to keep the stored data in between runs")
    a = ap.parse_args()
    init_state(a.state)
    server = ThreadingHTTPServer((a.host, a.port), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
