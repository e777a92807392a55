"""Stand-in for the ad server that CuzyAdSDK talks to, which can't be had here.

Python 3 standard library only. Its apps, items, deals and shops come from data.json beside it.
    python3 stubs/adserver.py PORT      (0: any free port)
It prints "listening on http://127.0.0.1:PORT/Api/api/" first, then logs each call with its
parameters. Point the SDK at it with the system property cuzy.server.url set to that URL.
"""
import json
import math
import os
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, "data.json"), encoding="utf-8"))
PLACEHOLDER = open(os.path.join(HERE, "placeholder.png"), "rb").read()
TITLES = {str(e.get("itemid", e.get("group_id", e.get("sid")))): e.get("title", e.get("seller_nick"))
          for e in DATA["items"] + DATA["deals"] + DATA["shops"]}
# filter name in start_X / end_X -> item field
RANGES = {"promotion": "promotion_price", "credit": "credit",
          "commission_rate": "commission_rate", "commission_volume": "commission_num"}
credentials = {}  # appkey -> credential granted to it


def number(value):
    try:
        return float(value)
    except (TypeError, ValueError):
        return value


def sort(entries, how):
    """Orders by how = FIELD_asc or FIELD_desc; anything else keeps the order."""
    field, _, direction = (how or "").rpartition("_")
    if direction not in ("asc", "desc") or not entries or field not in entries[0]:
        return entries
    return sorted(entries, key=lambda e: number(e[field]), reverse=direction == "desc")


def page(entries, p):
    start = (int(p.get("page") or 1) - 1) * int(p.get("prepage") or 20)
    return entries[start:start + int(p.get("prepage") or 20)]


def distance(lat1, lon1, lat2, lon2):
    """Metres between two points on the earth."""
    la1, la2 = math.radians(lat1), math.radians(lat2)
    a = (math.sin((la2 - la1) / 2) ** 2
         + math.cos(la1) * math.cos(la2) * math.sin(math.radians(lon2 - lon1) / 2) ** 2)
    return 2 * 6371000 * math.asin(math.sqrt(a))


def app_item(p, base):
    source = "jd" if p.get("data_type") == "3" else "taobao"
    found = [i for i in DATA["items"] if i["source"] == source]
    if p.get("searchkey"):
        found = [i for i in found if p["searchkey"].lower() in i["title"].lower()]
    else:
        found = [i for i in found if i["theme"] == p.get("theme")]
    for name, field in RANGES.items():
        if p.get("start_" + name):
            found = [i for i in found if i[field] >= float(p["start_" + name])]
        if p.get("end_" + name):
            found = [i for i in found if i[field] <= float(p["end_" + name])]
    if p.get("item_type"):
        found = [i for i in found if i["item_type"] == p["item_type"]]
    size = p.get("picsize") or "240x240"
    reply = []
    for i in page(sort(found, p.get("sort")), p):
        pic = "%s/img/%s_%s.png" % (base, i["itemid"], size)
        reply.append(dict(i, pic_url=pic, pic_urls=[pic], click_url="%s/item/%s" % (base, i["itemid"])))
    return reply


def deal(d, base):
    return dict(d, s_image_url="%s/img/%s_s.png" % (base, d["group_id"]),
                image_url="%s/img/%s.png" % (base, d["group_id"]),
                deal_h5_url="%s/item/%s" % (base, d["group_id"]))


def search_group_buying(p, base):
    key = (p.get("keyword") or "").lower()
    found = [d for d in DATA["deals"] if key in d["title"].lower() or key in d["description"].lower()]
    for field in ("city", "district", "regions"):
        if p.get(field):
            found = [d for d in found if d[field] == p[field]]
    return [deal(d, base) for d in page(found, p)]


def search_group_buying_poi(p, base):
    lat, lon, radius = float(p["latitude"]), float(p["longitude"]), float(p.get("radius") or 1000)
    near = sorted((distance(lat, lon, d["latitude"], d["longitude"]), d["group_id"], d) for d in DATA["deals"])
    return [deal(d, base) for m, _, d in page([n for n in near if n[0] <= radius], p)]


def search_shop_app(p, base):
    key = (p.get("keyword") or "").lower()
    found = [s for s in DATA["shops"] if key in s["seller_nick"].lower()]
    return [dict(s, click_url="%s/item/%s" % (base, s["sid"]), logo="%s/img/%s.png" % (base, s["sid"]))
            for s in page(sort(found, p.get("sort")), p)]


CALLS = {"appItem": app_item, "SearchGroupBuying": search_group_buying,
         "SearchGroupBuyingPoi": search_group_buying_poi, "SearchShopApp": search_shop_app}


class Handler(BaseHTTPRequestHandler):

    def reply(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        p = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8"), keep_blank_values=True).items()}
        name = self.path.rsplit("/", 1)[-1]
        print("POST %s %s" % (name, p), flush=True)
        base = "http://%s:%d" % self.server.server_address[:2]
        if name == "registerApp":
            if {"appkey": p.get("appkey"), "appsecret": p.get("appsecret")} in DATA["apps"]:
                credentials[p["appkey"]] = secrets.token_hex(16)
                answer = {"code": "0", "data": {"credential": credentials[p["appkey"]]}}
            else:
                answer = {"code": "1", "data": {}}
        elif name in CALLS:
            if not p.get("appkey") or credentials.get(p["appkey"]) != p.get("credential"):
                answer = {"code": "2", "data": []}
            else:
                answer = {"code": "0", "data": CALLS[name](p, base)}
        else:
            return self.reply(404, b"unknown call", "text/plain")
        self.reply(200, json.dumps(answer, ensure_ascii=False).encode("utf-8"), "application/json")

    def do_GET(self):
        print("GET %s" % self.path, flush=True)
        if self.path.startswith("/img/"):
            return self.reply(200, PLACEHOLDER, "image/png")
        title = TITLES.get(self.path[len("/item/"):]) if self.path.startswith("/item/") else None
        if title is None:
            return self.reply(404, b"not found", "text/plain")
        page_html = "<html><head><title>%s</title></head><body><h1>%s</h1></body></html>" % (title, title)
        self.reply(200, page_html.encode("utf-8"), "text/html; charset=utf-8")

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("listening on http://127.0.0.1:%d/Api/api/" % server.server_address[1], flush=True)
    server.serve_forever()
