#!/usr/bin/env python3
"""Stand-in for the recharge portal's server that the app talks to (NOT the real one).

Serves exactly the endpoints of helper/ServiceCallApi.java (same paths, GET query or
POST form parameters and JSON names as the app's POJOs) from the data in seed.json, which is
loaded at start. Changes (recharges, disputes, passwords, re-initiated transfers) live in
memory only while it runs; seed.json is never written.

    python3 stubs/portal_server.py [port]      # 127.0.0.1, port 8080 by default

Standard library only.
"""
import json
import math
import os
import sys
import threading
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"), encoding="utf-8") as f:
    DB = json.load(f)
USERS = DB["users"]
OPS = {op["OpId"]: op for op in DB["operators"]}
LOCK = threading.Lock()  # one request at a time touches DB

BAD_LOGIN = "Invalid user id or password"
BILL_TYPES = ("Postpaid", "Electricity", "Gas", "Insurance")
# ElectricityRechargeDialogFragment serves Electricity, Gas and Insurance operators alike
# and always sends serviceType "Electricity"; accept that one alias.
TYPE_ALIASES = {"Electricity": ("Electricity", "Gas", "Insurance")}


def now():
    return datetime.now().strftime("%Y-%m-%dT%H:%M:%S")


def auth(q):
    """The user id when userid/password match a user, else None."""
    uid = q.get("userid", "")
    user = USERS.get(uid)
    return uid if user is not None and user["password"] == q.get("password", "") else None


def fail(remarks, **extra):
    return dict({"Status": "Failure", "Remarks": remarks}, **extra)


def rfail(remarks):  # RechargeResponse shape
    return fail(remarks, Data=None, ResponseStatus="0")


def ok(**extra):
    return dict({"Status": "Success", "Remarks": ""}, **extra)


def amount_of(text):
    try:
        a = round(float(text), 2)
    except (TypeError, ValueError):
        return None
    return a if math.isfinite(a) and a > 0 else None


def next_id(rows):
    return max((int(r["Id"]) for r in rows), default=0) + 1


def all_rows(key):
    return [r for rows in DB[key].values() for r in rows]


def newest_first(rows):
    return list(reversed(rows))


# ---- handlers: each takes the query and form parameters as a dict and returns a JSON value (or (status, value))

def login(q):
    uid = auth(q)
    if not uid:
        return rfail(BAD_LOGIN)
    return {"Status": "Success", "Remarks": "Login successful", "Data": USERS[uid]["type"], "ResponseStatus": "1"}


def operators(q):
    return DB["operators"] if auth(q) else (401, [])


def change_password(q):
    uid = auth(q)
    if not uid:
        return fail(BAD_LOGIN)
    new = q.get("newPassword", "")
    if not new.strip():
        return fail("New password is required")
    USERS[uid]["password"] = new
    return ok(Remarks="Password changed successfully")


def news(q):
    if not auth(q):
        return fail(BAD_LOGIN, ResponseStatus="0", Data=None)
    return {"Status": "Success", "ResponseStatus": "1", "Data": DB["news"]}


def user_by_email(q):
    key = q.get("email", "").strip().lower()
    return next((u for uid, u in USERS.items() if key and key in (u["email"].lower(), uid.lower())), None)


def forgot_password(q):
    u = user_by_email(q)
    if u is None:
        return fail("Email id is not registered")
    return ok(Remarks="Your password has been sent to your registered email " + u["email"])


def forgot_pin(q):
    u = user_by_email(q)
    if u is None:
        return fail("Email id is not registered")
    return ok(Remarks="Your TPIN has been sent to your registered email " + u["email"])


def recharge(q):
    uid = auth(q)
    if not uid:
        return rfail(BAD_LOGIN)
    op = OPS.get(q.get("operatorCode", ""))
    stype = q.get("serviceType", "")
    if op is None or op["OpType"] not in TYPE_ALIASES.get(stype, (stype,)):
        return rfail("Invalid operator for service type " + stype)
    amount = amount_of(q.get("amount"))
    if amount is None:
        return rfail("Invalid amount")
    number = q.get("number", "").strip()
    if not number:
        return rfail("Number is required")
    user = USERS[uid]
    old = user["balance"]
    if amount > old:
        return rfail("Insufficient balance")
    user["balance"] = new = round(old - amount, 2)
    tid = next_id(all_rows("transactions"))
    DB["transactions"].setdefault(uid, []).append({
        "Id": str(tid), "Amount": "%.2f" % amount, "RechargeDate": now(), "Number": number,
        "Status": "Success", "OptID": "OP%d" % (100000 + tid), "Image": op["OpImageURL"]})
    DB["ledger"].setdefault(uid, []).append({
        "Id": str(next_id(all_rows("ledger"))), "Amount": "%.2f" % amount, "Date": now(), "CrDrType": "Debit",
        "OldBalance": old, "NewBalance": new, "TransType": "Recharge %s %s" % (op["OpName"], number)})
    kind = "Bill payment" if op["OpType"] in BILL_TYPES else "Recharge"
    return {"Status": "Success", "Remarks": "Transaction successful", "ResponseStatus": "1",
            "Data": "%s of Rs %.2f for %s successful. TXN ID %d" % (kind, amount, number, tid)}


def bill_check(q):
    if not auth(q):
        return fail(BAD_LOGIN, Data=None)
    code, sub = q.get("operatorCode", ""), q.get("subscriberId", "").strip()
    given = {"Cycle": q.get("cycle", ""), "BillingUnit": q.get("billingUnit", ""), "City": q.get("cycle", "")}
    for b in DB["bills"]:
        if b["OpId"] == code and b["ConsumerId"] == sub and all(
                given[k].strip().upper() == b[k].upper() for k in ("Cycle", "BillingUnit", "City") if k in b):
            return ok(Remarks="Bill found for " + b["Name"], Data={"Price": b["Price"], "DueDate": b["DueDate"]})
    return fail("Consumer not found", Data=None)


def plans(q):
    data = DB["plans"].get(q.get("circle", ""), {}).get(q.get("operator", "").strip().upper())
    if not data:
        return {"Result": {"Message": "No plans found", "Data": None}}
    return {"Result": {"Message": "Success", "Data": data}}


def dispute_raise(q):
    uid = auth(q)
    if not uid:
        return rfail(BAD_LOGIN)
    txn = next((t for t in DB["transactions"].get(uid, [])
                if t["Id"] == q.get("id", "").strip() and t["Number"] == q.get("number", "").strip()), None)
    if txn is None:
        return rfail("Transaction not found")
    if txn["Status"] not in ("Success", "Pending"):
        return rfail("Dispute can be raised only for Success or Pending transactions")
    raised = DB["disputes"].setdefault(uid, [])
    if txn["Id"] in raised:
        return rfail("Dispute already raised")
    raised.append(txn["Id"])
    msg = "Dispute raised for TXN ID " + txn["Id"]
    return {"Status": "Success", "Remarks": msg, "Data": msg, "ResponseStatus": "1"}


def report(key):
    """A report of the user's own rows in DB[key], newest first."""
    def handler(q):
        uid = auth(q)
        if not uid:
            return fail(BAD_LOGIN, Data=[])
        return ok(Data=newest_first(DB[key].get(uid, [])))
    return handler


def disputes_report(q):
    uid = auth(q)
    if not uid:
        return fail(BAD_LOGIN, Data=[])
    raised = DB["disputes"].get(uid, [])
    return ok(Data=[t for t in newest_first(DB["transactions"].get(uid, [])) if t["Id"] in raised])


def search(q):
    uid = auth(q)
    if not uid:
        return fail(BAD_LOGIN, Data=[])
    found = [t for t in DB["transactions"].get(uid, []) if t["Id"] == q.get("txnId", "").strip()]
    return ok(Data=found) if found else fail("No transaction found", Data=[])


def sender(q):
    if not auth(q):
        return fail(BAD_LOGIN, Beneficiary=[], TransDetail=[])
    s = DB["senders"].get(q.get("senderMobile", "").strip())
    if s is None:
        return fail("Sender not registered", Beneficiary=[], TransDetail=[])
    return ok(Beneficiary=s["Beneficiary"], TransDetail=newest_first(s["TransDetail"]))


def reinitiate(q):
    if not auth(q):
        return rfail(BAD_LOGIN)
    s = DB["senders"].get(q.get("senderMobile", "").strip())
    if s is None:
        return rfail("Sender not registered")
    old = next((t for t in s["TransDetail"] if t["AgentTransId"] == q.get("agentTransId", "").strip()), None)
    if old is None:
        return rfail("Transaction not found")
    if old["Status"] != "FAILED":
        return rfail("Only FAILED transactions can be re-initiated")
    if old["Reinitiate"] != "FALSE":
        return rfail("Transaction already re-initiated")
    ben = next((b for b in s["Beneficiary"] if b["BeneficiaryCode"] == q.get("beneficiaryCode", "")), None)
    if ben is None:
        return rfail("Beneficiary not found for this sender")
    if ben["IFSC"].upper() != q.get("ifsc", "").strip().upper():
        return rfail("IFSC does not match the beneficiary")
    if q.get("transferType", "") not in ("IMPS", "NEFT"):
        return rfail("Transfer type must be IMPS or NEFT")
    amount = amount_of(q.get("amount"))
    if amount is None:
        return rfail("Invalid amount")
    n = 1 + max(int(t["MrTransId"].lstrip("MT") or 0) for rows in DB["senders"].values() for t in rows["TransDetail"])
    s["TransDetail"].append({
        "MrTransId": "MT%d" % n, "AgentTransId": "AG%d" % n, "Amount": "%g" % amount, "TransDateTime": now(),
        "Status": "PENDING", "BenefAccNo": ben["AccountNumber"], "Reinitiate": "FALSE"})
    old["Reinitiate"] = "TRUE"
    return {"Status": "Success", "ResponseStatus": "1", "Data": "MT%d" % n,
            "Remarks": "Transaction %s re-initiated by %s to %s: MrTransId MT%d, AgentTransId AG%d, status PENDING"
                       % (old["AgentTransId"], q["transferType"], ben["BeneficiaryName"], n, n)}


HANDLERS = {
    "/api/login": login,
    "/api/operators": operators,
    "/api/changepassword": change_password,
    "/api/news": news,
    "/api/forgotpassword": forgot_password,
    "/api/forgotpin": forgot_pin,
    "/api/dispute/raise": dispute_raise,
    "/api/moneytransfer/reinitiate": reinitiate,
    "/api/recharge": recharge,
    "/api/bill/check": bill_check,
    "/api/plans": plans,
    "/api/report/transactions": report("transactions"),
    "/api/report/ledger": report("ledger"),
    "/api/report/disputes": disputes_report,
    "/api/report/wallet": report("wallet"),
    "/api/report/paymentrequests": report("payment_requests"),
    "/api/report/search": search,
    "/api/moneytransfer/sender": sender,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        self.do_GET(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))

    def do_GET(self, form=""):
        url = urlsplit(self.path)
        handler = HANDLERS.get(url.path)
        if handler is None:
            status, body = 404, {"Status": "Failure", "Remarks": "Not found"}
        else:
            q = {k: v[0] for k, v in parse_qs(url.query + "&" + form, keep_blank_values=True).items()}
            with LOCK:
                result = handler(q)
                status, body = result if isinstance(result, tuple) else (200, result)
                body = json.dumps(body, ensure_ascii=False)
        data = (body if isinstance(body, str) else json.dumps(body)).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):  # quiet
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("Recharge portal stand-in on http://127.0.0.1:%d/ (Ctrl-C to stop)" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()
