"""A stand-in for an Ollama server, not Ollama: it answers the library's pull and push calls with
newline-delimited JSON progress computed from the request, so the README's example has a server here.
Python 3's standard library alone; listens on 127.0.0.1, on the port of its first argument (11434 when none)."""
import hashlib
import json
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

pulled = set()


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        model = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}").get("model")
        if self.path not in ("/api/pull", "/api/push"):
            return self.answer(404, [{"error": f"no endpoint {self.path}"}])
        if not model:
            return self.answer(400, [{"error": "model is required"}])
        pull = self.path == "/api/pull"
        if not pull and model not in pulled:
            return self.answer(404, [{"error": f"model '{model}' not found, pull it first"}])
        digest = "sha256:" + hashlib.sha256(model.encode()).hexdigest()
        total = int(digest[7:13], 16)
        layer = [{"status": ("pulling " if pull else "pushing ") + digest[7:19], "digest": digest,
                  "total": total, "completed": total * step // 4} for step in range(1, 5)]
        if pull:
            pulled.add(model)
            events = ["pulling manifest", *layer, "verifying sha256 digest", "writing manifest", "success"]
        else:
            events = ["retrieving manifest", *layer, "pushing manifest", "success"]
        self.answer(200, [e if isinstance(e, dict) else {"status": e} for e in events])

    def answer(self, status, events):
        """Sends each event as one JSON line, a little apart, and closes the body."""
        self.send_response(status)
        self.send_header("Content-Type", "application/x-ndjson" if status == 200 else "application/json")
        self.end_headers()
        for event in events:
            self.wfile.write(json.dumps(event).encode() + b"\n")
            self.wfile.flush()
            time.sleep(0.05)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 11434), Handler).serve_forever()
