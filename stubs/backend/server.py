#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be had here (see README.md).

Answers AppService's two calls, GET /getDetail.php?package=P and GET /getLinks.php?package=P,
with the JSON list in data/getDetail/P.json or data/getLinks/P.json, and an empty list for an
unknown package. Any other path is served from data/www (the offered apps' images, the quest
pages). "{host}" in the data stands for this server's address as the client reached it.

Usage: python3 server.py PORT   (listens on 127.0.0.1)
"""
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
CALLS = {"/getDetail.php": "getDetail", "/getLinks.php": "getLinks"}
TYPES = {".png": "image/png", ".html": "text/html"}


def read(path):
    with open(path, "rb") as f:
        return f.read()


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path in CALLS:
            package = parse_qs(url.query).get("package", [""])[0]
            path = os.path.join(DATA, CALLS[url.path], os.path.basename(package) + ".json")
            body = read(path) if os.path.isfile(path) else b"[]"
            self.answer(200, "application/json", body.replace(b"{host}", self.headers["Host"].encode()))
            return
        path = os.path.join(DATA, "www", os.path.basename(url.path))
        if os.path.isfile(path):
            self.answer(200, TYPES.get(os.path.splitext(path)[1], "application/octet-stream"), read(path))
        else:
            self.answer(404, "text/plain", b"not found")

    def answer(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
